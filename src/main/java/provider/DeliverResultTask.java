/*
 * Runnable that delivers a successful font load: run casts the request's payload to a FontCallback
 * and hands it the stored value as a Typeface.
 */
package provider;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import app.callbacks.ContentCommitRequest;
import app.session.SessionManager;

/**
 * Hands a loaded typeface to the request's font callback.
 */
public final class DeliverResultTask implements Runnable {
    public final SessionManager session;
    public final ContentCommitRequest request;
    public final Object value;
    public final int kind;

    public DeliverResultTask(SessionManager session, ContentCommitRequest request, Object value, int kind) {
        this.session = session;
        this.request = request;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Runs on whatever thread executes it; the callback gets the value only when both casts hold,
     * otherwise a ClassCastException is thrown here.
     */
    @Override
    public void run() {
        ((ResourcesCompat.FontCallback) this.request.payload).onFontRetrieved((Typeface) this.value);
    }
}
