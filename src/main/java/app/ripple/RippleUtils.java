/*
 * Builds a ripple drawable whose mask is a white oval inset by the given amount on every side. The
 * ripple colour comes from the theme's colorControlHighlight attribute, and it falls back to
 * transparent when that attribute does not resolve to a colour list.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;
import com.midevel.nativepos.R;

public abstract class RippleUtils {
    private static Drawable buildRipple(Context context, int radius) {
        GradientDrawable base = new GradientDrawable();
        base.setColor(Color.WHITE);
        base.setShape(GradientDrawable.OVAL);
        // The radius is an inset in pixels on all four sides; for example, 8 shrinks the oval in
        // 48-pixel bounds to 32 pixels across.
        InsetDrawable mask = new InsetDrawable(base, radius, radius, radius, radius);
        ColorStateList fallback = ColorStateList.valueOf(Color.TRANSPARENT);
        TypedValue highlightAttr = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
        ColorStateList highlight = null;
        if (highlightAttr != null) {
            // A resource id means the attribute points at a colour resource; otherwise the
            // attribute's raw data holds the colour value itself.
            if (highlightAttr.resourceId != 0) {
                highlight = ContextCompat.getColorStateList(context, highlightAttr.resourceId);
            } else {
                highlight = ColorStateList.valueOf(highlightAttr.data);
            }
        }
        if (highlight == null) {
            highlight = fallback;
        }
        // With a null content layer, only the ripple clipped to the oval mask is drawn.
        return new RippleDrawable(highlight, null, mask);
    }

    public static Drawable createRipple(Context context, int radius) {
        return buildRipple(context, radius);
    }
}
