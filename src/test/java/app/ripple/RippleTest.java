/*
 * Robolectric tests for the ripple helpers: building a RippleDrawable from a themed context, the
 * color rules for null lists and enabled or active states, and the DrawableState whose compat
 * ripple reports pressed through its state and gets its own copy of the wrapped shape.
 */
package app.ripple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RippleTest {
    @Test
    public void createRippleTakesTheThemesHighlight() {
        // Wrapping the application in the app theme gives createRipple the theme attributes it
        // resolves.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.midevel.nativepos.R.style.AppTheme);
        Drawable ripple = RippleUtils.createRipple(themed, 8);
        assertTrue(ripple instanceof RippleDrawable);
        assertEquals(1, ((RippleDrawable) ripple).getNumberOfLayers());
    }

    @Test
    public void colorRules() {
        // A null list becomes a list whose default color is 0, that is fully transparent.
        assertEquals(0, RippleColorUtils.sanitizeColorStateList(null).getDefaultColor());
        ColorStateList given = ColorStateList.valueOf(0xFF00FF00);
        assertEquals(given, RippleColorUtils.sanitizeColorStateList(given));
        // A state counts only when enabled is present together with pressed or hovered, in any
        // order; pressed without enabled, or enabled with only checked, does not count.
        assertTrue(RippleColorUtils.isEnabledAndActive(new int[]{R.attr.state_pressed, R.attr.state_enabled}));
        assertTrue(RippleColorUtils.isEnabledAndActive(new int[]{R.attr.state_enabled, R.attr.state_hovered}));
        assertFalse(RippleColorUtils.isEnabledAndActive(new int[]{R.attr.state_pressed}));
        assertFalse(RippleColorUtils.isEnabledAndActive(new int[]{R.attr.state_enabled, R.attr.state_checked}));
    }

    @Test
    public void stateDrawsOnlyWhenPressedAndCopiesItsShape() {
        DrawableState state = new DrawableState(new MaterialShapeDrawable());
        // newDrawable builds a RippleDrawableCompat from the shared state, in the usual
        // ConstantState way.
        RippleDrawableCompat ripple = (RippleDrawableCompat) state.newDrawable();
        // setState returns true because pressing changes the state, and the pressed result is read
        // back from mCanConstantState.
        assertTrue(ripple.setState(new int[]{R.attr.state_enabled, R.attr.state_pressed}));
        assertTrue(ripple.drawableState.mCanConstantState);
        // The new ripple holds a different wrapped shape state object from the source, so the two
        // are not tied together.
        assertNotSame(state.mWrappedDrawableState, ripple.drawableState.mWrappedDrawableState);
        ripple.setState(new int[]{R.attr.state_enabled});
        // Leaving only enabled clears the flag again.
        assertFalse(ripple.drawableState.mCanConstantState);
    }
}
