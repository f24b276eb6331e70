/*
 * Adapts the platform InputContentInfo to the InputContentSource interface, so performCommit can
 * read URIs and the description and request permission through one type. Each method delegates to
 * the held info, and getInfo returns that same object.
 */
package app.callbacks2;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentSource {
    public final InputContentInfo info;
    public InputContentInfoWrapper(Object obj) {
        // The argument must be an InputContentInfo; otherwise the cast throws ClassCastException.
        this.info = (InputContentInfo) obj;
    }
    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.info = new InputContentInfo(uri, clipDescription, uri2);
    }
    @Override
    public void requestPermission() {
        this.info.requestPermission();
    }
    @Override
    public Uri getLinkUri() {
        return this.info.getLinkUri();
    }
    @Override
    public ClipDescription getDescription() {
        return this.info.getDescription();
    }
    @Override
    public Object getInfo() {
        return this.info;
    }
    @Override
    public Uri getContentUri() {
        return this.info.getContentUri();
    }
}
