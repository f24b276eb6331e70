/*
 * Runnable that reports a failed font load: run casts the request's payload to a FontCallback and
 * hands it the stored status, the counterpart of the path that delivers a Typeface.
 */
package styles;

import androidx.core.content.res.ResourcesCompat;

import app.callbacks.ContentCommitRequest;
import app.session.SessionManager;

/**
 * Tells the request's font callback that loading failed, with the failure status.
 */
public final class ResponseTask implements Runnable {
    public final int status;
    public final int kind;
    public final SessionManager session;
    public final ContentCommitRequest request;

    public ResponseTask(int status, int kind, SessionManager session, ContentCommitRequest request) {
        this.status = status;
        this.kind = kind;
        this.session = session;
        this.request = request;
    }

    /**
     * The status passes through unchanged, so a result with status 3 reaches onFontRetrievalFailed
     * as 3.
     */
    @Override
    public void run() {
        ((ResourcesCompat.FontCallback) this.request.payload).onFontRetrievalFailed(this.status);
    }
}
