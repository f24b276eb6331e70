package helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the server's messages: a short toast, or a longer-lived notice.
 */
public final class ToastHelper {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses LENGTH_LONG instead of LENGTH_SHORT, so the notice stays on screen longer than a toast.
     */
    public static void showNotice(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
