/*
 * Builds the airtime purchase screen. It binds the provider cards, the five recipient rows, the
 * commission view and the buy button, and it routes every click through one listener class told
 * apart by a number. The session's cached balance shows at once, then a balance fetch starts whose
 * answer goes to AirtimeBalanceCallback. Two public methods serve other code: onProviderChanged
 * resets the commission prompt, and onPurchaseSuccess hands the reply and provider to the receipt
 * screen.
 */
package com.midevel.nativepos.activity.dashboard;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.midevel.nativepos.R;

import app.airtime.AirtimeBalanceCallback;
import app.airtime.AirtimeClickListener;
import app.format.BalanceFormatter;
import app.session.SessionManager;
import app.views.FormViewBinding;
import app.wallet.ServiceProvider;
import app.wallet.WalletRequest;

import layout.IncludedLayoutBinding;
import layout.ToolbarBinding;

/**
 * Sells airtime: pick a provider, enter up to five recipients, view the commission and buy.
 */
public class AirtimeActivity extends AppCompatActivity {
    public FormViewBinding binding;
    /**
     * Starts as null; nothing in this class assigns it.
     */
    public ServiceProvider selectedProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtime);
        // The views must be looked up after setContentView, because before the layout is inflated
        // findViewById returns null for every id. The arguments must follow the order of the
        // FormViewBinding constructor's parameters.
        binding = new FormViewBinding((LinearLayout) findViewById(R.id.airtime_root), findViewById(R.id.safaricom_card),
                new ToolbarBinding(findViewById(R.id.back_view)), findViewById(R.id.commission_progress), findViewById(R.id.confirm_checkbox),
                findViewById(R.id.amount_input), findViewById(R.id.phone_input), findViewById(R.id.pin_input),
                findViewById(R.id.recipient_two_phone), findViewById(R.id.recipient_two_amount), findViewById(R.id.recipient_three_phone),
                findViewById(R.id.purchase_form), findViewById(R.id.recipient_two_amount_layout), findViewById(R.id.recipient_three_amount_layout),
                findViewById(R.id.recipient_four_amount_layout), findViewById(R.id.recipient_five_amount_layout),
                findViewById(R.id.recipient_three_amount), findViewById(R.id.recipient_four_phone), findViewById(R.id.recipient_four_amount),
                findViewById(R.id.recipient_five_phone), findViewById(R.id.recipient_five_amount), findViewById(R.id.airtel_card),
                findViewById(R.id.buy_button), findViewById(R.id.telkom_card), findViewById(R.id.commission_text),
                new IncludedLayoutBinding(findViewById(R.id.balance_text)), findViewById(R.id.add_recipient_two),
                findViewById(R.id.recipient_two_phone_layout), findViewById(R.id.add_recipient_three), findViewById(R.id.recipient_three_phone_layout),
                findViewById(R.id.add_recipient_four), findViewById(R.id.recipient_four_phone_layout), findViewById(R.id.add_recipient_five),
                findViewById(R.id.recipient_five_phone_layout));
        // Numbers 0 to 8 pick the action inside AirtimeClickListener: 0 back, 1 to 3 the provider
        // cards, 4 to 7 the add-recipient buttons, 8 buy.
        binding.toolbar.backView.setOnClickListener(new AirtimeClickListener(this, 0));
        binding.safaricomCard.setOnClickListener(new AirtimeClickListener(this, 1));
        binding.airtelCard.setOnClickListener(new AirtimeClickListener(this, 2));
        binding.telkomCard.setOnClickListener(new AirtimeClickListener(this, 3));
        binding.addRecipientTwoButton.setOnClickListener(new AirtimeClickListener(this, 4));
        binding.addRecipientThreeButton.setOnClickListener(new AirtimeClickListener(this, 5));
        binding.addRecipientFourButton.setOnClickListener(new AirtimeClickListener(this, 6));
        binding.addRecipientFiveButton.setOnClickListener(new AirtimeClickListener(this, 7));
        binding.buyButton.setOnClickListener(new AirtimeClickListener(this, 8));
        SessionManager session = SessionManager.getInstance(this);
        // Shows the session's last saved balance at once, as the currency and the amount to two
        // decimals, so the header is not empty while the fetch below runs.
        binding.balanceHeader.balanceText.setText(BalanceFormatter.formatAmount(session.getCurrency(), session.getBalance()));
        WalletRequest request = new WalletRequest();
        // The callback is set before fetchBalance starts the request.
        request.callback = new AirtimeBalanceCallback(this, 0);
        request.fetchBalance(this);
    }

    /**
     * A commission figure belongs to the provider it was asked for, so a new choice shows the
     * prompt again.
     */
    public void onProviderChanged() {
        ((TextView) binding.commissionText).setText(R.string.view_commission);
    }

    public void onPurchaseSuccess(JsonObject response, ServiceProvider provider) {
        TransactionSuccess.open(this, response, provider);
    }
}
