package app.callbacks;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet's behaviour and whether its gesture insets are applied.
 */
public final class SheetHolder {
    public final BottomSheetBehavior behavior;
    /**
     * Final and fixed at construction; a different behaviour or flag needs a new holder.
     */
    public final boolean handleGestureInsets;

    public SheetHolder(BottomSheetBehavior behavior, boolean handleGestureInsets) {
        this.behavior = behavior;
        this.handleGestureInsets = handleGestureInsets;
    }
}
