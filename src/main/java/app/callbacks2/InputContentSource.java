package app.callbacks2;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content that an input method commits: its URI, description, optional link and the platform
 * object behind it.
 */
public interface InputContentSource {
    void requestPermission();

    /**
     * The link is optional, so callers must allow for content that has none.
     */
    Uri getLinkUri();

    ClipDescription getDescription();

    Object getInfo();

    Uri getContentUri();
}
