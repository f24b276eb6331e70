/*
 * Robolectric tests for routing content committed by an input method into a view's
 * OnReceiveContentListener. The first drives ContentInputConnection.commitContent end to end and
 * checks the ContentInfoCompat the view receives; the second calls ActivityCallback.performCommit
 * directly with the read-permission flag and checks how the InputContentInfo travels in the
 * extras.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentCommitTest {
    /**
     * Every payload the listener gets is collected here in arrival order, so index 0 is the first
     * commit.
     */
    final List<ContentInfoCompat> received = new ArrayList<>();

    private View receiver() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Returning null tells the framework the listener consumed the whole payload and nothing
        // is left for default handling.
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        return view;
    }

    @Test
    public void committedContentReachesTheView() {
        View view = receiver();
        // The connection wraps the base connection and passes commits to the callback, which
        // targets this view.
        ContentInputConnection connection = new ContentInputConnection(new BaseInputConnection(view, false), new ActivityCallback(0, view));
        Uri image = Uri.parse("content://images/1");
        Uri link = Uri.parse("https://example.com/1");
        Bundle extras = new Bundle();
        extras.putString("from", "keyboard");
        InputContentInfo info = new InputContentInfo(image, new ClipDescription("sticker", new String[]{"image/png"}), link);
        // Flags 0 grants no read permission, so the view is expected to get the content URI, the
        // link URI and the caller's extras, marked as coming from an input method.
        assertTrue(connection.commitContent(info, 0, extras));
        ContentInfoCompat content = received.get(0);
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, content.getSource());
        assertEquals(image, content.getClip().getItemAt(0).getUri());
        assertEquals(link, content.getLinkUri());
        assertEquals("keyboard", content.getExtras().getString("from"));
    }

    @Test
    public void withTheReadGrantTheViewGetsTheInfoInACopyOfTheExtras() {
        View view = receiver();
        InputContentInfo info = new InputContentInfo(Uri.parse("content://images/2"), new ClipDescription("sticker", new String[]{"image/png"}));
        Bundle extras = new Bundle();
        // Flag 1 is the platform's INPUT_CONTENT_GRANT_READ_URI_PERMISSION; with it the commit
        // puts the InputContentInfo into the extras handed to the view.
        assertTrue(new ActivityCallback(0, view).performCommit(new app.callbacks.ContentCommitRequest(11, new InputContentInfoWrapper(info)), 1, extras));
        assertEquals(info, received.get(0).getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // The caller's own bundle stays free of that key, showing the info went into a copy and
        // not into the passed extras.
        assertFalse(extras.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }
}
