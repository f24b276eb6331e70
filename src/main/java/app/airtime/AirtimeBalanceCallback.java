/*
 * Handles two kinds of server reply for the airtime screen, with the kind given at construction
 * picking the branch. Kind 0 reads data.balance, shows it in the balance header formatted with the
 * session currency, and stores it in the session. Any other kind hides the commission spinner and
 * shows the returned commission_amount. A failed reply changes nothing in the kind 0 branch.
 */
package app.airtime;

import android.view.View;
import android.widget.TextView;

import com.midevel.nativepos.activity.dashboard.AirtimeActivity;

import callback.ResultCallback;
import app.format.BalanceFormatter;
import logging.Logger;
import com.google.gson.JsonObject;
import app.session.SessionManager;
import app.wallet.JsonUtils;

public final class AirtimeBalanceCallback implements ResultCallback {
    // 0 updates the wallet balance; any other value shows the commission.
    public final int kind;
    public final AirtimeActivity activity;

    @Override
    public final void onResult(boolean success, JsonObject response) {
        int kind = this.kind;
        AirtimeActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (success) {
                    JsonObject jsonObjectData = JsonUtils.getJsonObject(response, "data");
                    final String balance = JsonUtils.getJsonString(jsonObjectData, "balance");

                    // The raw balance string is formatted only for display, and the same
                    // unformatted value is then saved, so the session keeps what the server sent.
                    activity.binding.balanceHeader.balanceText.setText(BalanceFormatter.formatAmount(SessionManager.getInstance(activity).getCurrency(), balance));
                    SessionManager.getInstance(activity).saveBalance(balance);
                }
                return;
            default:
                // The spinner is hidden before the success check, so it also stops when the
                // commission request fails.
                activity.binding.commissionProgress.setVisibility(View.GONE);
                if (success) {
                    Logger.log(response.toString());
                    String commission = JsonUtils.getJsonString(response, "commission_amount");
                    Logger.log(commission);

                    ((TextView) activity.binding.commissionText).setText("Your commission will be Ksh. " + commission);
                }
                return;
        }
    }

    public AirtimeBalanceCallback(AirtimeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
