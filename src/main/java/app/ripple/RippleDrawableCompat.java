/*
 * Draws a wrapped drawable as a state-driven overlay. State changes go to the wrapped drawable,
 * and a flag in the shared DrawableState records whether the new state set is enabled and active;
 * draw() checks that flag before drawing. Bounds, alpha and colour filter go straight to the
 * wrapped drawable, and the same DrawableState object is returned as the constant state.
 */
package app.ripple;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Pre-Lollipop ripple: draws the wrapped shape only while the state is enabled and pressed,
 * focused or hovered.
 */
public final class RippleDrawableCompat extends Drawable {
    public DrawableState drawableState;

    public RippleDrawableCompat(DrawableState drawableState) {
        this.drawableState = drawableState;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.drawableState.mCanConstantState) {
            this.drawableState.mWrappedDrawableState.draw(canvas);
        }
    }

    /**
     * Must return true, or the view would never pass its pressed, focused and hovered states to
     * onStateChange.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The wrapped drawable's own answer starts the result, so a change there alone still asks
        // for a redraw.
        boolean changed = this.drawableState.mWrappedDrawableState.setState(stateSet);
        boolean active = RippleColorUtils.isEnabledAndActive(stateSet);
        // Only a flip of the flag counts as a change here; repeating the same active or inactive
        // state leaves the result to the wrapped drawable.
        if (this.drawableState.mCanConstantState != active) {
            this.drawableState.mCanConstantState = active;
            changed = true;
        }
        return changed;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.drawableState.mWrappedDrawableState.setBounds(bounds);
    }

    @Override
    public ConstantState getConstantState() {
        return this.drawableState;
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawableState.mWrappedDrawableState.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawableState.mWrappedDrawableState.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
