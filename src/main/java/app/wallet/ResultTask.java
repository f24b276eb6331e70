/*
 * Runnable that reports an HTTP error response, such as "500 Internal Server Error" built from its
 * code and message, through showServerError for the WalletRequest held in the session's secondary
 * field; both type branches act the same.
 */
package app.wallet;

import app.session.SessionManager;

import okhttp3.Response;

public final class ResultTask implements Runnable {

    public final SessionManager session;

    public final Response response;

    public final int type;

    public ResultTask(SessionManager sessionManager, Response httpResponse, int type) {
        this.type = type;
        this.session = sessionManager;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                WalletRequest.showServerError((WalletRequest) this.session.secondary, this.response.code() + " " + this.response.message());
                return;
            default:
                WalletRequest.showServerError((WalletRequest) this.session.secondary, this.response.code() + " " + this.response.message());
                return;
        }
    }
}
