/*
 * Each test queues replies on a MockWebServer and then posts, either through WalletRequest or
 * through the application's shared client with ResponseCallback. It waits on the main looper and
 * then checks the callback arguments, toasts, dialogs and started activities. A superclass
 * @BeforeClass runs before this class's own, so startFeed overwrites the "wallet.server" value set
 * by WalletTestBase. That makes the feed, not the wallet server, answer every request here. The
 * host method gives each test a fresh activity, an empty reply queue and cleared results.
 */
package app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.midevel.nativepos.R;
import com.midevel.nativepos.WalletTestBase;
import com.midevel.nativepos.activity.login.LoginActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every reply branch of WalletRequest and SessionManager's HTTP callback, with replies fed from a
 * server of the test's own (the "wallet.server" setting points the app's client at it).
 */
public class WalletRequestTest extends WalletTestBase {
    static MockWebServer feed;
    Activity activity;
    /**
     * Boxed so that null means the callback has not run yet; each waitFor loop polls for it to
     * become non-null.
     */
    Boolean success;
    JsonObject response;

    @BeforeClass
    public static void startFeed() throws Exception {
        feed = new MockWebServer();
        // Port 0 lets the system pick a free port, and getPort reads that port back for the
        // property.
        feed.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // This runs after WalletTestBase.startWallet, so this value replaces that one for every
        // test in the class.
        System.setProperty("wallet.server", "http://127.0.0.1:" + feed.getPort());
    }

    @AfterClass
    public static void stopFeed() throws Exception {
        feed.shutdown();
    }

    @Before
    public void host() {
        // A new QueueDispatcher drops any replies left over from an earlier test, so each test
        // sees only the replies it queues.
        feed.setDispatcher(new QueueDispatcher());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        success = null;
        response = null;
    }

    /**
     * A null reply queues nothing, for tests that queue their own replies or expect no request to
     * go out. The URL's host is not the feed, yet the replies come from the feed through the
     * wallet.server setting.
     */
    private WalletRequest post(MockResponse reply) {
        if (reply != null) {
            feed.enqueue(reply);
        }
        WalletRequest request = new WalletRequest();
        request.callback = (ok, body) -> {
            success = ok;
            response = body;
        };
        // The true flag and message make the request show a progress dialog; postAndWait checks
        // that it opens at once and closes once the reply is handled.
        request.postRequest("https://core.mobilepay.example/api/v2/top_up/flexi", activity, new JsonObject(), true, "Working....");
        return request;
    }

    private void postAndWait(String body) {
        WalletRequest request = post(new MockResponse().setBody(body));
        assertTrue(request.progressDialog.isShowing());
        waitFor(() -> success != null);
        assertFalse(request.progressDialog.isShowing());
    }

    @Test
    public void successCodesHandTheReplyOn() {
        // WalletRequest treats all three codes as success, whereas
        // apiRequestReportsSuccessOnlyFor1And15 expects code 12 to fail through ApiRequest.
        for (int code : new int[]{1, 12, 15}) {
            // Cleared on each round so that waitFor waits for this round's callback and not the
            // previous one.
            success = null;
            postAndWait("{\"response_code\":" + code + ",\"message\":\"done\"}");
            assertTrue("code " + code, success);
            assertEquals("done", response.get("message").getAsString());
        }
    }

    @Test
    public void requestWithoutAnActivityIsSentAndAnswered() {
        feed.enqueue(new MockResponse().setBody("{\"response_code\":1,\"message\":\"done\"}"));
        WalletRequest request = new WalletRequest();
        request.callback = (ok, body) -> success = ok;
        // An application context with false means no progress dialog; the test only shows that the
        // reply still reaches the callback.
        request.postRequest("https://api.shop.example/api/v2/profile/token", activity.getApplicationContext(), new JsonObject(), false, "");
        waitFor(() -> success != null);
        assertTrue(success);
    }

    @Test
    public void refusedCodesToastTheMessageOrTheServerError() {
        for (int code : new int[]{2, 3, 4, 5, 6, 99}) {
            success = null;
            // Each code is tried twice. With a message the toast shows that message; without one
            // it shows the server_error string. Either way the callback gets false and a null
            // body.
            postAndWait("{\"response_code\":" + code + ",\"message\":\"Refused " + code + "\"}");
            assertFalse(success);
            assertNull(response);
            assertEquals("Refused " + code, ShadowToast.getTextOfLatestToast());
            success = null;
            postAndWait("{\"response_code\":" + code + "}");
            assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void code8IsALongNotice() {
        postAndWait("{\"response_code\":8,\"message\":\"Maintenance tonight\"}");
        assertFalse(success);
        assertEquals("Maintenance tonight", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void code10OpensTheNamedPage() {
        String[] pages = activity.getResources().getStringArray(R.array.redirect_pages);
        // The last two cases show that an unknown page name gets the same title as
        // business_profile_page, the third array entry.
        String[][] cases = {{"phone_verification", pages[0]}, {"id_number_page", pages[1]}, {"business_profile_page", pages[2]}, {"other", pages[2]}};
        for (String[] page : cases) {
            success = null;
            postAndWait("{\"response_code\":10,\"message\":\"Finish this\",\"app_page\":\"" + page[0] + "\"}");
            assertFalse(success);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(page[1], ((TextView) dialog.findViewById(R.id.redirect_title)).getText().toString());
            assertEquals("Finish this", ((TextView) dialog.findViewById(R.id.redirect_message)).getText().toString());
            // The close button must dismiss the redirect dialog; the next round then reads the
            // next latest dialog.
            dialog.findViewById(R.id.close_button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void code11WithAMessageClosesTheScreen() {
        // Without a message, code 11 only toasts server_error and leaves the activity open. With a
        // message it finishes the activity.
        postAndWait("{\"response_code\":11}");
        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        success = null;
        postAndWait("{\"response_code\":11,\"message\":\"Update the app\"}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codes0And400GoBackToLogin() {
        for (String code : new String[]{"0", "400"}) {
            // A fresh activity each round, because the previous one is finishing after its
            // redirect to login.
            host();
            post(new MockResponse().setBody("{\"response_code\":" + code + "}"));
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // The callback is never called for these codes, so success stays null.
            assertNull(success);
        }
    }

    @Test
    public void http400CancelsCallsAndGoesBackToLogin() throws Exception {
        // This reply holds back its headers for three seconds, so its call is still waiting when
        // the 400 that follows arrives.
        feed.enqueue(new MockResponse().setBody("{\"response_code\":1}").setHeadersDelay(3, java.util.concurrent.TimeUnit.SECONDS));
        feed.enqueue(new MockResponse().setResponseCode(400));
        post(null);
        // Waiting until the first request reaches the feed makes sure it is in flight before the
        // second post goes out.
        feed.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        post(null);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The slow call still waiting for its reply was cancelled, so it fails instead of succeeding.
        waitFor(() -> success != null);
        assertFalse(success);
    }

    @Test
    public void failuresToastTheServerError() throws Exception {
        // Three failures in turn: HTTP 500, a body that is not JSON, and a connection dropped at
        // the start. Each must end in false and the server_error toast. ShadowToast.reset between
        // rounds stops an older toast from passing the next check.
        post(new MockResponse().setResponseCode(500));
        waitFor(() -> success != null);
        assertFalse(success);
        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        success = null;
        postAndWait("<html>not json</html>");
        assertFalse(success);
        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        success = null;
        post(new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START));
        waitFor(() -> success != null);
        assertFalse(success);
        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineFailsAtOnceWithTheInternetDialog() {
        // With no active network the post fails before anything is sent. success is checked
        // straight after post without waiting, so the callback must run synchronously, and the
        // feed's request count must stay the same.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int before = feed.getRequestCount();
        post(null);
        assertFalse(success);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_internet_title), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(before, feed.getRequestCount());
    }

    @Test
    public void apiRequestReportsSuccessOnlyFor1And15() throws Exception {
        // Each pair is a reply and the value the listener should report; code 12 is expected to
        // report false here.
        Object[][] cases = {{new MockResponse().setBody("{\"response_code\":1}"), true}, {new MockResponse().setBody("{\"response_code\":15}"), true},
                {new MockResponse().setBody("{\"response_code\":12}"), false}, {new MockResponse().setResponseCode(503), false},
                {new MockResponse().setBody("not json"), false}, {new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START), false}};
        for (Object[] c : cases) {
            feed.enqueue((MockResponse) c[0]);
            java.util.concurrent.CompletableFuture<Boolean> reported = new java.util.concurrent.CompletableFuture<>();
            ApiRequest api = new ApiRequest();
            // Thanks to the && short circuit, body.has runs only when ok is true, so a failed call
            // cannot throw on a missing body.
            api.listener = (ok, body) -> reported.complete(ok && body.has("response_code"));
            // Skips WalletRequest and drives ResponseCallback around an ApiRequest through the
            // application's shared client.
            com.midevel.nativepos.activity.configurations.MyApplication.httpClient
                    .newCall(new okhttp3.Request.Builder().url("https://api.shop.example/api/v2/status").build()).enqueue(new ResponseCallback(api));
            // The future blocks this thread for up to ten seconds without running the main looper;
            // the reply's toString labels a failing case.
            assertEquals(c[0].toString(), c[1], reported.get(10, java.util.concurrent.TimeUnit.SECONDS));
        }
    }
}
