/*
 * Logs in through LoginActivity against the wallet server and checks what a successful login
 * stores in preferences. It also checks that the access token never shows up in the log, that the
 * device token reaches the server and that a PaymentService job is scheduled. A refused login only
 * toasts the server's message and stays on the login screen.
 */
package com.midevel.nativepos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import app.payment.PaymentService;

import com.midevel.nativepos.WalletTestBase;
import com.midevel.nativepos.activity.dashboard.DashboardActivity;
import com.midevel.nativepos.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends WalletTestBase {
    @Test
    public void agentLogsInAndLandsOnDashboard() {
        Intent next = logIn(PHONE, PIN);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MideVel", 0);
        // wallet.tokens maps each issued access token to its phone number, so the stored token
        // must be one the server issued to this agent.
        assertEquals(PHONE, wallet.tokens.get(prefs.getString("keyaccesstoken", null)));
        assertEquals("Amina", prefs.getString("username", null));
        assertEquals("AG-1001", prefs.getString("agentid", null));
        assertEquals(PHONE, prefs.getString("phonenumber", null));
        assertTrue(prefs.getString("KEY_USER_DETAILS", "").contains("\"first_name\":\"Amina\""));
        assertTrue(prefs.getLong("KEY_TIMESTAMP", 0) > 0);
        // Every captured log message is searched for the stored token.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(prefs.getString("keyaccesstoken", null)));
        }
        // The device token reaches profile/token, and PaymentService gets its work.
        waitFor(() -> wallet.deviceTokens.containsKey(PHONE));
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(PaymentService.class.getName(), jobs.getPendingJob(PaymentService.JOB_ID).getService().getClassName());
    }

    @Test
    public void refusedLoginShowsServerMessageAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.phoneInput.setText(PHONE);
        // A PIN the server refuses for this phone number.
        login.binding.pinInput.setText("9999");
        login.binding.loginButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong phone number or PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The screen is not finishing and no other screen was started.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
