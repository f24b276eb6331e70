/*
 * Shows the wallet dashboard. Two tiles open the selling screens through one navigation listener
 * keyed by number. Each time the screen comes to the front, it shows the saved balance and server
 * time, shows the loading view and asks for a fresh balance. The answer goes to ActivityCallback
 * kind 3, which is given this activity.
 */
package com.midevel.nativepos.activity.dashboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.midevel.nativepos.R;

import app.airtime.DashboardNavigationListener;
import app.callbacks2.ActivityCallback;
import app.format.BalanceFormatter;
import app.session.SessionManager;
import app.views.StatusViewBinding;
import app.wallet.WalletRequest;

/**
 * Wallet balance and server time, and the tiles that open the selling screens.
 */
public class DashboardActivity extends AppCompatActivity {
    public StatusViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        binding = new StatusViewBinding((FrameLayout) findViewById(R.id.dashboard_root), findViewById(R.id.balance_value),
                findViewById(R.id.loading_view), findViewById(R.id.airtime_tile), findViewById(R.id.server_time),
                findViewById(R.id.airtime_label), findViewById(R.id.scratch_cards_tile), findViewById(R.id.scratch_cards_label));
        binding.airtimeTile.setOnClickListener(new DashboardNavigationListener(this, 0));
        binding.scratchCardsTile.setOnClickListener(new DashboardNavigationListener(this, 1));
    }

    /**
     * Done here rather than in onCreate, so the figures refresh each time the agent comes back to
     * this screen, not only when it is first created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The last saved figures show until the fetch answers; a failed fetch leaves them.
        SessionManager session = SessionManager.getInstance(this);
        binding.balanceText.setText(BalanceFormatter.formatAmount(session.getCurrency(), session.getBalance()));
        // The server time is read straight from the session's preferences. With nothing saved,
        // formatTime gets the empty default, cannot parse it and returns it unchanged.
        binding.timeText.setText(BalanceFormatter.formatTime(((SharedPreferences) session.primary).getString("SERVER_TIME", "")));
        // Made visible before the request starts.
        binding.loadingView.setVisibility(View.VISIBLE);
        WalletRequest request = new WalletRequest();
        request.callback = new ActivityCallback(3, this);
        request.fetchBalance(this);
    }
}
