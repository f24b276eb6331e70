package app.airtime;

import android.view.View;

import com.midevel.nativepos.activity.dashboard.AirtimeActivity;

import com.google.gson.JsonObject;
import app.wallet.WalletRequest;

/**
 * Sends a commission lookup for the typed amount, and the result goes to AirtimeResponseCallback.
 */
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
                // The amount is read, untrimmed, at click time, so the value typed after choosing
                // a provider is the one used.
                String amount2 = activity.binding.amountInput.getText().toString();
                JsonObject params1 = new JsonObject();
                params1.addProperty("product_code", "AP01");
                params1.addProperty("amount", amount2);

                // The spinner is shown before the request and is hidden by the callback whatever
                // the outcome.
                activity.binding.commissionProgress.setVisibility(View.VISIBLE);
                WalletRequest clientAuthenticationFactory = new WalletRequest();
                // The amount is passed along so the callback can choose between the prompt and the
                // figure.
                clientAuthenticationFactory.callback = new AirtimeResponseCallback(activity, amount2, 0);
                clientAuthenticationFactory.postRequest("https://core.mobilepay.example/api/v2/commission", activity, params1, false, "Buying Airtime....");
                break;
            default:
                String amount1 = activity.binding.amountInput.getText().toString();
                JsonObject params1z = new JsonObject();
                params1z.addProperty("product_code", "OP01");
                params1z.addProperty("amount", amount1);

                activity.binding.commissionProgress.setVisibility(View.VISIBLE);
                WalletRequest clientAuthenticationFactoryz = new WalletRequest();
                // Callback kind 4 falls into that class's default branch, which behaves like kind
                // 0.
                clientAuthenticationFactoryz.callback = new AirtimeResponseCallback(activity, amount1, 0x4);
                clientAuthenticationFactoryz.postRequest("https://core.mobilepay.example/api/v2/commission", activity, params1z, false, "Buying Airtime....");
        }
    }

    public CommissionClickListener(AirtimeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
