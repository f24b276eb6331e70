package androidx.activity.result;

import android.view.View;

/**
 * The toolbar included at the top of a screen, with its back view.
 */
public final class c_2 {
    public final View backView;

    public c_2(View backView) {
        this.backView = backView;
    }
}
