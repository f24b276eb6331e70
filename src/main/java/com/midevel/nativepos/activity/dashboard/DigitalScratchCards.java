/*
 * Builds the scratch-card screen. Each of the three telcos has a section, grid, amount field,
 * confirm box and buy button, and is numbered 0, 1 and 2 in the same order everywhere. Back, tabs
 * and buy buttons share one click listener class keyed by number. Each grid is filled from its own
 * string-array resource and reports taps with its telco number, and each confirm box gets a check
 * listener with the same number. The session balance shows first, then a fetch follows, answered
 * to ActivityCallback kind 4. handlePurchaseSuccess passes a finished purchase to the receipt
 * screen.
 */
package com.midevel.nativepos.activity.dashboard;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.midevel.nativepos.R;

import app.airtime.ConfirmCheckListener;
import app.airtime.DenominationClickListener;
import app.airtime.ScratchCardClickListener;
import app.callbacks2.ActivityCallback;
import app.format.BalanceFormatter;
import app.session.SessionManager;
import app.views.ButtonGridBinding;
import app.wallet.ServiceProvider;
import app.wallet.WalletRequest;

import layout.IncludedLayoutBinding;
import layout.ToolbarBinding;

/**
 * Sells scratch-card vouchers: a tab and a denomination grid per telco.
 */
public class DigitalScratchCards extends AppCompatActivity {
    public ButtonGridBinding binding;
    // The highlighted cell of each grid; -1 until one is tapped.
    public int safaricomSelection = -1;
    public int airtelSelection = -1;
    public int telkomSelection = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_cards);
        binding = new ButtonGridBinding((LinearLayout) findViewById(R.id.scratch_root), findViewById(R.id.safaricom_grid),
                findViewById(R.id.telkom_form), findViewById(R.id.safaricom_amount), new ToolbarBinding(findViewById(R.id.back_view)),
                findViewById(R.id.safaricom_buy), findViewById(R.id.airtel_buy), findViewById(R.id.telkom_buy),
                findViewById(R.id.safaricom_checkbox), findViewById(R.id.airtel_checkbox), findViewById(R.id.telkom_checkbox),
                findViewById(R.id.airtel_amount), findViewById(R.id.safaricom_section), findViewById(R.id.airtel_section),
                findViewById(R.id.telkom_section), findViewById(R.id.airtel_grid), findViewById(R.id.safaricom_form),
                findViewById(R.id.telkom_grid), findViewById(R.id.airtel_form), findViewById(R.id.telkom_amount),
                new IncludedLayoutBinding(findViewById(R.id.balance_text)), findViewById(R.id.safaricom_tab),
                findViewById(R.id.airtel_tab), findViewById(R.id.telkom_tab));
        // Keys 0 to 6: 0 back, 1 to 3 the tabs, 4 to 6 the buy buttons, in telco order.
        binding.toolbar.backView.setOnClickListener(new ScratchCardClickListener(this, 0));
        binding.firstTab.setOnClickListener(new ScratchCardClickListener(this, 1));
        binding.secondTab.setOnClickListener(new ScratchCardClickListener(this, 2));
        binding.thirdTab.setOnClickListener(new ScratchCardClickListener(this, 3));
        binding.safaricomBuyButton.setOnClickListener(new ScratchCardClickListener(this, 4));
        binding.airtelBuyButton.setOnClickListener(new ScratchCardClickListener(this, 5));
        binding.telkomBuyButton.setOnClickListener(new ScratchCardClickListener(this, 6));
        // The third argument is the telco number given to the grid's listener. It must match the
        // telco of the array resource, or a tap would be reported under another telco's number.
        showDenominations(binding.safaricomGrid, R.array.safaricom_denominations, 0);
        showDenominations(binding.airtelGrid, R.array.airtel_denominations, 1);
        showDenominations(binding.telkomGrid, R.array.telkom_denominations, 2);
        // The same telco numbers as the grids, so each box and its grid refer to one telco.
        binding.safaricomCheckbox.setOnCheckedChangeListener(new ConfirmCheckListener(this, 0));
        binding.airtelCheckbox.setOnCheckedChangeListener(new ConfirmCheckListener(this, 1));
        binding.telkomCheckbox.setOnCheckedChangeListener(new ConfirmCheckListener(this, 2));
        SessionManager session = SessionManager.getInstance(this);
        binding.balanceHeader.balanceText.setText(BalanceFormatter.formatAmount(session.getCurrency(), session.getBalance()));
        WalletRequest request = new WalletRequest();
        request.callback = new ActivityCallback(4, this);
        request.fetchBalance(this);
    }

    /**
     * Fills the grid with one cell per string of the array resource, using the platform's one-line
     * list item layout, then sets a tap listener tagged with telco. The adapter keeps the array's
     * order, so a tapped position indexes the same array.
     */
    private void showDenominations(GridView grid, int denominations, int telco) {
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(denominations)));
        grid.setOnItemClickListener(new DenominationClickListener(this, telco));
    }

    /**
     * Opens the receipt screen with the reply and provider; nothing from the purchase is kept
     * here.
     */
    public void handlePurchaseSuccess(JsonObject response, ServiceProvider provider) {
        TransactionSuccess.open(this, response, provider);
    }
}
