/*
 * Turns replies from commission quotes and top-up purchases into screen updates and analytics,
 * with the constructor's kind choosing the branch. Kinds 1 to 3 are purchase replies. On success
 * each logs a success event with the amount captured when the request was built, then calls the
 * activity's onPurchaseSuccess with its provider. Kind 0 and every other kind handle a commission
 * quote: they hide the spinner and, on success, show either a prompt or the returned
 * commission_amount.
 */
package app.airtime;

import android.view.View;
import android.widget.TextView;

import com.midevel.nativepos.activity.dashboard.AirtimeActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import callback.ResultCallback;
import logging.Logger;
import com.google.gson.JsonObject;
import app.wallet.JsonUtils;
import app.wallet.ServiceProvider;

public final class AirtimeResponseCallback implements ResultCallback {
    // Selects how the response is handled: commission lookup or a telco's purchase result.
    public final int kind;
    public final AirtimeActivity activity;
    /**
     * This is the amount that was sent with the request, not the current input. For a purchase
     * with several recipients it is the amount of that one row.
     */
    public final String amount;

    @Override
    public final void onResult(boolean success, JsonObject response) {
        int kind = this.kind;
        String amt = this.amount;
        AirtimeActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The spinner is hidden before the success check, so a failed quote also stops it.
                activity.binding.commissionProgress.setVisibility(View.GONE);
                if (success) {
                    Logger.log(response.toString());
                    String commission = JsonUtils.getJsonString(response, "commission_amount");
                    Logger.log(commission);

                    // matches("") holds only for an empty string, so an empty typed amount shows
                    // the prompt text instead of a total, whatever the server returned.
                    if (amt.matches("")) {
                        ((TextView) activity.binding.commissionText).setText("View commission");
                    } else {
                        ((TextView) activity.binding.commissionText).setText("Total commission Ksh. " + commission);

                    }
                }
                return;
            case 1:
                if (success) {
                    // Analytics failures are printed and swallowed, so a successful purchase
                    // always reaches onPurchaseSuccess.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ITEM_BRAND", "airtel");
                        jsonObject.put("TELCO", "airtel");
                        jsonObject.put("PAYMENT_TYPE", "wallet");
                        jsonObject.put("AIRTIME_AMOUNT", amt);

                        Analytics.logEvent(jsonObject, "airtel_success_transaction");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Failed purchase replies skip both the event and onPurchaseSuccess, and
                    // nothing on the screen changes.
                    activity.onPurchaseSuccess(response, ServiceProvider.AIRTEL);
                }
                return;
            case 2:
                if (success) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ITEM_BRAND", "safaricom");
                        jsonObject.put("TELCO", "safaricom");
                        jsonObject.put("PAYMENT_TYPE", "wallet");
                        jsonObject.put("AIRTIME_AMOUNT", amt);

                        Analytics.logEvent(jsonObject, "safaricom_success_transaction");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    activity.onPurchaseSuccess(response, ServiceProvider.SAFARICOM);
                }
                return;
            case 3:
                if (success) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ITEM_BRAND", "telkom");
                        jsonObject.put("TELCO", "telkom");
                        jsonObject.put("PAYMENT_TYPE", "wallet");
                        jsonObject.put("AIRTIME_AMOUNT", amt);

                        Analytics.logEvent(jsonObject, "telkom_success_transaction");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    activity.onPurchaseSuccess(response, ServiceProvider.TELCOM);
                }
                return;
            // This branch is reached by kind 4, which CommissionClickListener uses for its OP01
            // quote. It behaves exactly like kind 0.
            default:
                activity.binding.commissionProgress.setVisibility(View.GONE);
                if (success) {
                    Logger.log(response.toString());
                    String commission = JsonUtils.getJsonString(response, "commission_amount");
                    Logger.log(commission);

                    if (amt.matches("")) {
                        ((TextView) activity.binding.commissionText).setText("View commission");
                    } else {
                        ((TextView) activity.binding.commissionText).setText("Total commission Ksh. " + commission);

                    }
                }
        }
    }

    public AirtimeResponseCallback(AirtimeActivity activity, String amount, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.amount = amount;
    }
}
