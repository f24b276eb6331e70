/*
 * Checks DashboardActivity after a login. It must show and store the fetched balance and server
 * time, and its tiles must open the two selling screens. With no network it must hide the loader
 * at once and show the balance stored in preferences.
 */
package com.midevel.nativepos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import com.midevel.nativepos.WalletTestBase;
import com.midevel.nativepos.activity.dashboard.AirtimeActivity;
import com.midevel.nativepos.activity.dashboard.DashboardActivity;
import com.midevel.nativepos.activity.dashboard.DigitalScratchCards;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DashboardTest extends WalletTestBase {
    private DashboardActivity openAfterLogin() {
        Intent dashboard = logIn(PHONE, PIN);
        // Built with the intent the login screen started, so it gets the same extras.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        // A hidden loader marks that the balance fetch has finished.
        waitFor(() -> activity.binding.loadingView.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsTheWalletBalanceAndServerTime() {
        DashboardActivity activity = openAfterLogin();
        String balance = wallet.balanceOf(PHONE);
        assertEquals("Ksh " + String.format("%,.2f", Double.parseDouble(balance)), activity.binding.balanceText.getText().toString());
        // The same preferences file that login writes, opened in private mode (0).
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MideVel", 0);
        assertEquals(balance, prefs.getString("balance", null));
        String time = prefs.getString("SERVER_TIME", "");
        // The stored server time has the form yyyy-MM-dd HH:mm:ss, while the screen shows a
        // shorter form: day, three-letter month, year and then hour:minute.
        assertTrue(time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(activity.binding.timeText.getText().toString().matches("\\d{1,2} \\w{3} \\d{4}, \\d\\d:\\d\\d"));
    }

    @Test
    public void tilesOpenTheSellingScreens() {
        DashboardActivity activity = openAfterLogin();
        activity.binding.airtimeTile.performClick();
        assertEquals(AirtimeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.scratchCardsTile.performClick();
        assertEquals(DigitalScratchCards.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFetchHidesTheLoaderAndKeepsTheLastFigures() {
        // A stored "12.5" must appear as "Ksh 12.50", in the same two-decimal format as a fetched
        // balance.
        RuntimeEnvironment.getApplication().getSharedPreferences("MideVel", 0).edit().putString("balance", "12.5").apply();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Built without logging in and while offline, so only stored figures are shown.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());
        assertEquals("Ksh 12.50", activity.binding.balanceText.getText().toString());
    }
}
