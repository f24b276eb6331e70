/*
 * Holds the shared state of a ripple drawable by wrapping a MaterialShapeDrawable, and newDrawable
 * builds a fresh RippleDrawableCompat around a copy of that state.
 */
package app.ripple;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class DrawableState extends Drawable.ConstantState {
    public boolean mCanConstantState;
    public final MaterialShapeDrawable mWrappedDrawableState;

    public DrawableState(MaterialShapeDrawable drawable) {
        this.mWrappedDrawableState = drawable;
        this.mCanConstantState = false;
    }

    public DrawableState(DrawableState drawableState) {
        // The copy is made by asking the wrapped drawable's own constant state for a new drawable,
        // and the flag is carried over unchanged.
        this.mWrappedDrawableState = (MaterialShapeDrawable) drawableState.mWrappedDrawableState.getConstantState().newDrawable();
        this.mCanConstantState = drawableState.mCanConstantState;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new RippleDrawableCompat(new DrawableState(this));
    }
}
