package logging;

import android.util.Log;

/**
 * Writes the app's debug lines and recorded exceptions to the platform log.
 */
public final class Logger {
    public static final String TAG = "NativePos";
    public static final Logger instance = new Logger();

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * String.format throws if the format needs more arguments than are given.
     */
    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public void record(Throwable throwable) {
        Log.e(TAG, "Recorded exception", throwable);
    }
}
