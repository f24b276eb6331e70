/*
 * Wraps an InputConnection so that keyboard content commits go first to
 * ActivityCallback.performCommit. Only when that returns false does the wrapped connection's own
 * commitContent run.
 */
package app.callbacks2;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.callbacks.ContentCommitRequest;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final ActivityCallback callback;
    public ContentInputConnection(InputConnection inputConnection, ActivityCallback listener)
    {
        // Passing false makes the wrapper immutable, so its target stays the connection given
        // here.
        super(inputConnection, false);
       this.callback= listener;
    }
    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        // Below API 25, or when the info is null, the request passed on is null.
        ContentCommitRequest request = inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new ContentCommitRequest(11, new InputContentInfoWrapper(inputContentInfo)) : null;
        return this.callback.performCommit(request, flags, bundle) || super.commitContent(inputContentInfo, flags, bundle);
    }

}
