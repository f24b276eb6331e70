/*
 * Requests a commission quote for the amount currently typed, using a product code chosen by the
 * constructor's kind, and shows a spinner until the reply arrives. Kind 0 posts product AP01 with
 * AirtimeResponseCallback kind 0. Any other value posts OP01 with callback kind 4, which that
 * callback handles the same way. AirtimeClickListener attaches kinds 0 and 1 to the commission
 * text when the matching provider is chosen.
 */
package app.airtime;

import android.view.View;

import com.midevel.nativepos.activity.dashboard.AirtimeActivity;

import com.google.gson.JsonObject;
import app.wallet.WalletRequest;

public final class CommissionClickListener implements View.OnClickListener {
    // 0 requests the commission for product AP01, any other value for OP01.
    public final int kind;
    public final AirtimeActivity activity;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AirtimeActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The amount is read at tap time and also handed to the callback, which shows a
                // prompt instead of a total when that amount is empty.
                String airtelAmount = activity.binding.amountInput.getText().toString();
                JsonObject airtelParams = new JsonObject();
                airtelParams.addProperty("product_code", "AP01");
                airtelParams.addProperty("amount", airtelAmount);

                // The spinner becomes visible before posting, and the callback hides it for both
                // success and failure.
                activity.binding.commissionProgress.setVisibility(View.VISIBLE);
                WalletRequest airtelRequest = new WalletRequest();
                airtelRequest.callback = new AirtimeResponseCallback(activity, airtelAmount, 0);
                airtelRequest.postRequest("https://core.mobilepay.example/api/v2/commission", activity, airtelParams, false, "Buying Airtime....");
                break;
            default:
                String telkomAmount = activity.binding.amountInput.getText().toString();
                JsonObject telkomParams = new JsonObject();
                telkomParams.addProperty("product_code", "OP01");
                telkomParams.addProperty("amount", telkomAmount);

                activity.binding.commissionProgress.setVisibility(View.VISIBLE);
                WalletRequest telkomRequest = new WalletRequest();
                telkomRequest.callback = new AirtimeResponseCallback(activity, telkomAmount, 4);
                telkomRequest.postRequest("https://core.mobilepay.example/api/v2/commission", activity, telkomParams, false, "Buying Airtime....");
        }
    }

    public CommissionClickListener(AirtimeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
