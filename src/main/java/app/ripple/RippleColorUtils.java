/*
 * Static helpers for ripple colours. sanitizeColorStateList turns a null list into a transparent
 * one, and on API 22 to 27 it logs a warning when the default colour is fully transparent but the
 * enabled-pressed colour is not. isEnabledAndActive inspects a drawable state set.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleColorUtils {

    public static final String TAG = RippleColorUtils.class.getSimpleName();
    public static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
    public static final int[] STATE_ENABLED_PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static ColorStateList sanitizeColorStateList(ColorStateList cs) {
        if (cs != null) {
            // Only API 22 through 27 are checked; on other versions the list comes back untouched
            // and nothing is logged.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27) {
                int defaultColor = cs.getDefaultColor();
                if (Color.alpha(defaultColor) == 0) {
                    int enabledPressedColor = cs.getColorForState(STATE_ENABLED_PRESSED, 0);
                    if (Color.alpha(enabledPressedColor) != 0) {
                        Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
                    }
                }
            }
            return cs;
        }
        // A null input gives a fully transparent list rather than null, so the method never
        // returns null.
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    // True when the state set is enabled and also focused, pressed or hovered.
    public static boolean isEnabledAndActive(int[] stateSet) {
        boolean hasEnabled = false;
        boolean hasActive = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                hasEnabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                hasActive = true;
            }
        }
        // For example, {state_enabled, state_pressed} gives true, while {state_pressed} alone
        // gives false because the enabled flag is missing.
        return hasEnabled && hasActive;
    }
}
