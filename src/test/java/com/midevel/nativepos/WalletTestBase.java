package com.midevel.nativepos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.payment.PaymentService;
import app.session.SessionManager;

import com.midevel.nativepos.activity.login.LoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import walletserver.WalletServer;

/**
 * Runs the app under Robolectric against the wallet stand-in, which the "wallet.server" setting
 * points MyApplication's client at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase {
    /**
     * Credentials the tests expect the wallet server to accept.
     */
    public static final String PHONE = "0712345678";
    public static final String PIN = "1234";
    public static WalletServer wallet;

    @BeforeClass
    public static void startWallet() throws Exception {
        wallet = new WalletServer();
        // A subclass's @BeforeClass runs after this one, so WalletRequestTest's own server
        // replaces this address.
        System.setProperty("wallet.server", wallet.start());
    }

    @Before
    public void freshSession() {
        // These statics would otherwise keep the previous test's application and preferences.
        SessionManager.instance = null;
        PaymentService.enqueuers.clear();
    }

    /** Logs in through the login screen, as the agent does, and returns the screen it opened. */
    public static android.content.Intent logIn(String phone, String pin) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.phoneInput.setText(phone);
        login.binding.pinInput.setText(pin);
        login.binding.loginButton.performClick();
        // Login is answered on another thread, so the started screen is read only after it
        // appears.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Lets the main looper run until the condition holds (HTTP replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second limit, so a condition that never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling the main looper each round lets callbacks posted from HTTP threads run and
            // change the condition.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs work posted along with the change that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
