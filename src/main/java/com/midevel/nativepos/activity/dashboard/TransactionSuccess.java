/*
 * Shows the receipt of a purchase. open() is the way in: it turns the JSON reply and the provider
 * into string extras, and onCreate turns them back. onCreate then fills in the provider, message,
 * amount, an optional voucher line, and the device's current date and time. Done, share and print
 * go through one listener class keyed 0 to 2, and a balance fetch answered to ActivityCallback
 * kind 5 follows.
 */
package com.midevel.nativepos.activity.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.midevel.nativepos.R;

import app.airtime.ReceiptClickListener;
import app.callbacks2.ActivityCallback;
import app.format.BalanceFormatter;
import app.session.SessionManager;
import app.views.DetailRowBinding;
import app.wallet.JsonUtils;
import app.wallet.ServiceProvider;
import app.wallet.WalletRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import layout.IncludedLayoutBinding;
import printer.PrinterHelper;

/**
 * The result of a purchase: the server's message and voucher, with share, print and back.
 */
public class TransactionSuccess extends AppCompatActivity {
    public DetailRowBinding binding;
    public JsonObject response;
    public ServiceProvider serviceProvider;
    /**
     * Created with the activity, before onCreate runs.
     */
    public PrinterHelper printer = new PrinterHelper();

    public static void open(Activity from, JsonObject response, ServiceProvider provider) {
        Intent intent = new Intent(from, TransactionSuccess.class);
        // An Intent cannot carry a JsonObject, so the reply travels as its JSON text and the
        // provider as its enum constant name.
        intent.putExtra("response", response.toString());
        intent.putExtra("provider", provider.name());
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_success);
        response = JsonUtils.parseJsonObject(getIntent().getStringExtra("response"));
        // valueOf gets the name that open() wrote, so the lookup matches; any other string would
        // throw IllegalArgumentException.
        serviceProvider = ServiceProvider.valueOf(getIntent().getStringExtra("provider"));
        binding = new DetailRowBinding((LinearLayout) findViewById(R.id.result_root), findViewById(R.id.provider_text),
                findViewById(R.id.message_text), findViewById(R.id.share_button), findViewById(R.id.amount_text),
                findViewById(R.id.result_icon), findViewById(R.id.done_button), findViewById(R.id.print_button),
                findViewById(R.id.voucher_text), new IncludedLayoutBinding(findViewById(R.id.balance_text)), findViewById(R.id.date_text));
        SessionManager session = SessionManager.getInstance(this);
        binding.balanceHeader.balanceText.setText(BalanceFormatter.formatAmount(session.getCurrency(), session.getBalance()));
        binding.providerText.setText(serviceProvider.name());
        binding.messageText.setText(JsonUtils.getJsonString(response, "message"));
        // The amount is read from the reply's nested data object and shown with the session's
        // currency; a value that is not a number is shown as it came.
        binding.amountText.setText(BalanceFormatter.formatAmount(session.getCurrency(), JsonUtils.getJsonString(JsonUtils.getJsonObject(response, "data"), "amount")));
        // A reply without a voucher key hides the row instead of showing an empty label.
        if (response.has("voucher")) {
            binding.voucherText.setText(getString(R.string.voucher_line, JsonUtils.getJsonString(response, "voucher")));
        } else {
            binding.voucherText.setVisibility(View.GONE);
        }
        // The receipt time is the device clock when this screen is created, in the default locale
        // and time zone, not the server's time.
        binding.dateText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        binding.doneButton.setOnClickListener(new ReceiptClickListener(this, 0));
        binding.shareButton.setOnClickListener(new ReceiptClickListener(this, 1));
        binding.printButton.setOnClickListener(new ReceiptClickListener(this, 2));
        WalletRequest request = new WalletRequest();
        request.callback = new ActivityCallback(5, this);
        request.fetchBalance(this);
    }
}
