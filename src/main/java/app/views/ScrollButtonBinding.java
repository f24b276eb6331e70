package app.views;

import android.widget.Button;

import androidx.core.widget.NestedScrollView;

public final class ScrollButtonBinding {
    public final Button closeButton;

    /**
     * Only closeButton is kept. The root view and page are ignored.
     */
    public ScrollButtonBinding(NestedScrollView root, Button closeButton, int page) {
        this.closeButton = closeButton;
    }
}
