package layout;

import android.view.View;

/**
 * The toolbar included at the top of a screen, with its back view.
 */
public final class ToolbarBinding {
    /**
     * The toolbar's back view; it is final, so it is fixed for the binding's whole life.
     */
    public final View backView;

    public ToolbarBinding(View backView) {
        this.backView = backView;
    }
}
