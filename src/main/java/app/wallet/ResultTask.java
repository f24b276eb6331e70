package app.wallet;

import f4.b0_2;

import session.SessionManager;

/**
 * Runnable that reports a failed HTTP response to the session's wallet request.
 */
public final class ResultTask implements Runnable {

    public final SessionManager session;

    public final b0_2 response;

    public final int type;

    public ResultTask(SessionManager sessionManager, b0_2 httpResponse, int i) {
        this.type = i;
        this.session = sessionManager;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SessionManager sessionManager = this.session;
                // Both branches show the status code and message the same way.
                WalletRequest.showServerError((WalletRequest) sessionManager.walletRequest, this.response.c + " " + this.response.d);
                return;
            default:
                SessionManager sessionManager2 = this.session;
                WalletRequest.showServerError((WalletRequest) sessionManager2.walletRequest, this.response.c + " " + this.response.d);
                return;
        }
    }
}
