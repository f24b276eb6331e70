package androidx.appcompat.view.menu;

import android.app.Activity;

/**
 * Reply code 11 with a message: the screen that made the request is closed.
 */
public final class a0_2 {
    public static void l(Activity activity) {
        activity.finish();
    }
}
