/*
 * Robolectric tests for further CallbackTask kinds, the two cancel listeners, the custom font
 * views and the accessibility collection helpers. Each test builds a task or listener around a
 * payload, runs it once and checks the visible effect: a delivered typeface, a completed
 * transition, a rethrown violation, a queued main-looper task, an ended animator, a cancelled
 * operation, or the fields of a built platform object.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.FragmentReuseViolation;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.airtime.VoucherRequestCallback;
import app.callbacks2.ActivityCallback;
import app.wallet.ResponseCallback;

import com.midevel.nativepos.customfonts.Button_Montserrat_Regular;
import com.midevel.nativepos.customfonts.MyTextView_Montserrat_Bold;
import com.midevel.nativepos.customfonts.MyTextView_Montserrat_Regular;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CallbackTask's other kinds, the cancel listeners, the font views and the platform objects. */
@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {
    @Test
    public void fontRetrievedAndTransitionCompleted() {
        // A one-slot array lets the anonymous callback record the typeface, since a captured local
        // must be effectively final.
        Typeface[] got = new Typeface[1];
        new CallbackTask(new ResourcesCompat.FontCallback() {
            public void onFontRetrieved(Typeface typeface) {
                got[0] = typeface;
            }

            public void onFontRetrievalFailed(int reason) {
            }
        }, 1, Typeface.SERIF).run();
        assertSame(Typeface.SERIF, got[0]);
        TransitionInfo transition = new TransitionInfo();
        // With kind 2 the task takes a TransitionInfo and an operation, and the test only checks
        // that the transition's completed flag turns true.
        new CallbackTask(transition, 2, new FragmentOperation()).run();
        assertTrue(transition.completed);
    }

    @Test
    public void aStrictModeViolationIsRethrown() {
        Violation violation = new FragmentReuseViolation(new Fragment(), "previous");
        // With kind 4 the payload is thrown as is; assertSame proves the thrown object is the very
        // violation and not a wrapper around it.
        assertSame(violation, assertThrows(Violation.class, () -> new CallbackTask("MainFragment", 4, violation).run()));
    }

    @Test
    public void profileInstallIsScheduledFiveToSixSecondsAfterStart() {
        new CallbackTask(new ProfileInstallerInitializer(), 5, RuntimeEnvironment.getApplication()).run();
        // Subtracting the current uptime turns the absolute scheduled time of the queued task into
        // a delay, which must fall from 5000 up to 5999 ms.
        Duration delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
        assertTrue(delay.toMillis() >= 5000 && delay.toMillis() < 6000);
    }

    @Test
    public void cancelListenersEndTheAnimatorAndCancelTheOperation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.start();
        // With kind 0, cancelling ends the animator: ended rather than merely cancelled, it jumps
        // to its final value, so the value read back is exactly 1.
        new VoucherRequestCallback(animator, 0, new FragmentOperation()).onCancel();
        assertFalse(animator.isRunning());
        assertEquals(1f, (float) animator.getAnimatedValue(), 0f);
        FragmentOperation operation = new FragmentOperation();
        // With kind 0, ActivityCallback forwards onCancel to the operation, which sets its
        // canceled flag.
        new ActivityCallback(0, operation).onCancel();
        assertTrue(operation.canceled);
    }

    @Test
    public void fontViewsLoadTheirAssetFont() {
        TextView[] views = {new MyTextView_Montserrat_Bold(RuntimeEnvironment.getApplication(), null),
                new MyTextView_Montserrat_Regular(RuntimeEnvironment.getApplication(), null),
                new Button_Montserrat_Regular(RuntimeEnvironment.getApplication(), null)};
        for (TextView view : views) {
            // Each view must have swapped the default typeface for one it loaded itself.
            assertTrue(view.getTypeface() != null && view.getTypeface() != Typeface.DEFAULT);
        }
        // Bold and regular must be distinct Typeface objects, so the two views do not share one
        // font.
        assertTrue(views[0].getTypeface() != views[1].getTypeface());
        assertTrue(views[2] instanceof Button);
    }

    @Test
    public void responseCallbackBuildsTheCollectionInfoForThisApiLevel() {
        // createCollectionInfo returns a wrapper whose target is the platform object; the
        // arguments come back as 4 rows, 2 columns and selection mode 1.
        AccessibilityNodeInfo.CollectionInfo list = (AccessibilityNodeInfo.CollectionInfo) ResponseCallback.createCollectionInfo(4, 2, 1).target;
        assertEquals(4, list.getRowCount());
        assertEquals(2, list.getColumnCount());
        assertEquals(1, list.getSelectionMode());
        // The test expects row index 1 from the first argument, column span 4 from the fourth, and
        // the selected state from the flag.
        AccessibilityNodeInfo.CollectionItemInfo item = (AccessibilityNodeInfo.CollectionItemInfo) ResponseCallback.createCollectionItemInfo(1, 2, 3, 4, true).target;
        assertEquals(1, item.getRowIndex());
        assertEquals(4, item.getColumnSpan());
        assertTrue(item.isSelected());
    }
}
