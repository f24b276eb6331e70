/*
 * Routes replies, cancel signals and keyboard content commits to the screen or view held in
 * target. onResult reads the JSON reply through JsonUtils, writes balance text into the screen's
 * view binding, and persists values through the editor exposed as SessionManager.secondary. The
 * login branch also posts a token request, queues a PaymentService job through a WorkEnqueuer
 * cached in the static PaymentService.enqueuers map under PaymentService.lock, and then replaces
 * the login screen with the dashboard. performCommit is called by
 * ContentInputConnection.commitContent and hands keyboard content to
 * ViewCompat.performReceiveContent, while onCancel forwards to FragmentOperation.cancel.
 */
package app.callbacks2;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import app.session.SessionManager;
import app.views.StatusViewBinding;

import app.format.BalanceFormatter;

import com.google.gson.JsonObject;

import com.midevel.nativepos.activity.dashboard.DashboardActivity;
import com.midevel.nativepos.activity.dashboard.DigitalScratchCards;
import com.midevel.nativepos.activity.dashboard.TransactionSuccess;
import com.midevel.nativepos.activity.login.LoginActivity;

import app.callbacks.ContentCommitRequest;
import app.callbacks.FragmentOperation;

import app.wallet.JsonUtils;
import app.wallet.WalletRequest;

import signal.CancelListener;

import app.payment.PaymentService;

import callback.ResultCallback;

import app.dismiss.DismissListener;

import java.util.HashMap;

import logging.Logger;

import app.work.WorkEnqueuer;
import app.work.WorkEnqueuerApi26;
import app.work.WorkEnqueuerBase;

/**
 * One callback type for several screens. kind selects the branch in onResult, and target must
 * match it: 3 DashboardActivity, 4 DigitalScratchCards, 5 TransactionSuccess, any other value
 * LoginActivity. performCommit casts target to View and onCancel casts it to FragmentOperation, so
 * a wrong pairing throws ClassCastException at the cast.
 */
public final class ActivityCallback implements CancelListener, DismissListener, ResultCallback {


    /**
     * Fixed at construction. A value outside 3 to 5, such as 0 or -1, falls to the login branch of
     * onResult.
     */
    public final int kind;
    /**
     * Typed as Object so one class can cover activities, a View and a FragmentOperation. The
     * constructor checks nothing about it.
     */
    public final Object target;
    static final int KIND_DASHBOARD = 3;
    static final int KIND_SCRATCH_CARDS = 4;
    static final int KIND_TRANSACTION_SUCCESS = 5;


    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }



    @Override
    public void onCancel() {
        // A null target passes this cast and then fails with NullPointerException on the cancel
        // call.
        FragmentOperation operation = (FragmentOperation) target;

            operation.cancel();
    }

    /**
     * jsonObject is read only inside the success checks, so a failed reply is never parsed in any
     * branch.
     */
    @Override
    public void onResult(boolean success, JsonObject jsonObject) {
        // On failure, only the dashboard case changes anything, by hiding its loader.
        switch (kind){
            case KIND_DASHBOARD: {

                DashboardActivity dashboard = (DashboardActivity)target;
                // When the binding is null, this branch does nothing at all, not even hiding the
                // loader.
                StatusViewBinding binding = dashboard.binding;
                if (binding != null) {
                    // This runs before the success check, so the loader also hides on failure.
                    binding.loadingView.setVisibility(View.GONE);
                    if (success) {
                        // The data object is fetched once and then read three times: once for
                        // balance and twice for time, once to display and once to store raw.
                        JsonObject data = JsonUtils.getJsonObject(jsonObject, "data");
                        String balance = JsonUtils.getJsonString(data, "balance");
                        // The displayed balance is formatted with the session currency, but the
                        // raw string is what gets saved, so the stored and shown forms differ.
                        dashboard.binding.balanceText.setText(BalanceFormatter.formatAmount(SessionManager.getInstance(dashboard).getCurrency(), balance));
                        dashboard.binding.timeText.setText(BalanceFormatter.formatTime(JsonUtils.getJsonString(data, "time")));
                        SessionManager.getInstance(dashboard).saveBalance(balance);
                        SessionManager session = SessionManager.getInstance(dashboard);
                        // The raw server time string, not the formatted text, is stored under
                        // SERVER_TIME. apply() updates memory at once and writes to disk in the
                        // background.
                        String serverTime = JsonUtils.getJsonString(data, "time");
                        ((SharedPreferences.Editor) session.secondary).putString("SERVER_TIME", serverTime);
                        ((SharedPreferences.Editor) session.secondary).apply();
                    }
                }

                break;
            }
            case KIND_SCRATCH_CARDS: {

                // Unlike the dashboard branch, this one has no loader to hide and no null check on
                // binding. The binding must therefore be set before a reply arrives, and a failure
                // leaves the screen unchanged.
                DigitalScratchCards cards = (DigitalScratchCards) target;
                if (success) {
                    String balance = JsonUtils.getJsonString(JsonUtils.getJsonObject(jsonObject, "data"), "balance");
                    cards.binding.balanceHeader.balanceText.setText(BalanceFormatter.formatAmount(SessionManager.getInstance(cards).getCurrency(), balance));
                    SessionManager.getInstance(cards).saveBalance(balance);
                }

                break;
            }
            case KIND_TRANSACTION_SUCCESS: {

                // Only the new balance is persisted here; nothing on this screen is updated.
                TransactionSuccess screen = (TransactionSuccess)target;
                if (success) {
                    JsonObject data = JsonUtils.getJsonObject(jsonObject, "data");
                    SessionManager.getInstance(screen).saveBalance(JsonUtils.getJsonString(data, "balance"));
                }

                break;
            }
            default: {

                // Stores the session and profile, then opens the dashboard.
                LoginActivity activity = (LoginActivity) target;
                if (success) {
                    // Only the reply's message is logged; the token and profile stay out of the log.
                    Logger.log(JsonUtils.getJsonString(jsonObject, "message"));
                    // These fields come from the reply's top level (message, access_token,
                    // profile), not from a data object as in the other branches.
                    String accessToken = JsonUtils.getJsonString(jsonObject, "access_token");
                    // Each write group gets SessionManager with the application context and ends
                    // with its own apply(). KEY_TIMESTAMP records when the token was stored, in
                    // epoch milliseconds.
                    SessionManager tokenSession = SessionManager.getInstance(activity.getApplicationContext());
                    ((SharedPreferences.Editor) tokenSession.secondary).putString("keyaccesstoken", accessToken);
                    ((SharedPreferences.Editor) tokenSession.secondary).putLong("KEY_TIMESTAMP", System.currentTimeMillis());
                    ((SharedPreferences.Editor) tokenSession.secondary).apply();
                    SessionManager detailsSession = SessionManager.getInstance(activity.getApplicationContext());
                    // The whole profile object is saved as JSON text. Three of its fields are then
                    // stored again under keys of their own.
                    String profileJson = JsonUtils.getJsonObject(jsonObject, "profile").toString();
                    ((SharedPreferences.Editor) detailsSession.secondary).putString("KEY_USER_DETAILS", profileJson);
                    ((SharedPreferences.Editor) detailsSession.secondary).apply();
                    JsonObject profile = JsonUtils.getJsonObject(jsonObject, "profile");
                    String firstName = JsonUtils.getJsonString(profile, "first_name");
                    SessionManager nameSession = SessionManager.getInstance(activity.getApplicationContext());
                    ((SharedPreferences.Editor) nameSession.secondary).putString("username", firstName);
                    ((SharedPreferences.Editor) nameSession.secondary).apply();
                    String agentId = JsonUtils.getJsonString(profile, "agent_id");
                    SessionManager agentSession = SessionManager.getInstance(activity.getApplicationContext());
                    ((SharedPreferences.Editor) agentSession.secondary).putString("agentid", agentId);
                    ((SharedPreferences.Editor) agentSession.secondary).apply();
                    String phone = JsonUtils.getJsonString(profile, "phone");
                    SessionManager phoneSession = SessionManager.getInstance(activity.getApplicationContext());
                    ((SharedPreferences.Editor) phoneSession.secondary).putString("phonenumber", phone);
                    ((SharedPreferences.Editor) phoneSession.secondary).apply();
                    // Gson's addProperty with a null String stores JSON null. The body therefore
                    // carries a token key whose value is null, rather than leaving the key out.
                    JsonObject tokenParams = new JsonObject();
                    tokenParams.addProperty("token", (String) null);
                    WalletRequest request = new WalletRequest();
                    request.postRequest("https://api.shop.example/api/v2/profile/token", activity, tokenParams, false, "");
                    Intent intent = new Intent(activity, PaymentService.class);
                    intent.putExtra("flag", 4);
                    ComponentName name = new ComponentName(activity, PaymentService.class);
                    // enqueuers is a static HashMap, which is not thread-safe, so the lookup, the
                    // create-and-put and the enqueue all run under one lock. Without the lock, two
                    // threads could each build and store a helper for the same component.
                    synchronized (PaymentService.lock) {
                        HashMap enqueuers = PaymentService.enqueuers;
                        // The map is keyed by ComponentName, so every later login that targets
                        // PaymentService reuses the helper stored here the first time.
                        WorkEnqueuer helper = (WorkEnqueuer) enqueuers.get(name);
                        if (helper == null) {
                            // API 26 and up get the WorkEnqueuerApi26 variant. The choice is
                            // made once per component and then reused from the map.
                            if (Build.VERSION.SDK_INT >= 26) {
                                helper = new WorkEnqueuerApi26(activity, name);
                            } else {
                                helper = new WorkEnqueuerBase(activity, name);
                            }
                            enqueuers.put(name, helper);
                        }
                        // prepare() runs on every call, whether the helper is cached or new, and
                        // it runs just before the intent is handed over, with the lock still held.
                        helper.prepare();
                        helper.enqueue(intent);
                    }
                    // finish() only marks the login activity to close, so the startActivity that
                    // follows still works, and the login screen does not stay in the back stack
                    // behind the dashboard.
                    activity.finish();
                    activity.startActivity(new Intent(activity, DashboardActivity.class));
                }

                break;
            }
        }


    }


    // Hands content committed by the keyboard to the view as a content info.
    public boolean performCommit(ContentCommitRequest inputContentInfo, int flags, Bundle bundle) {
        // Returns true only when the view consumes all of the content. On false,
        // ContentInputConnection passes the same commit on to the wrapped connection.
        View view = (View) target;

            boolean consumed = false;
            // Read access is requested before the view gets the URI.
            if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    ((InputContentSource) inputContentInfo.payload).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    // Returning false here lets the caller's fallback handle the commit instead of
                    // the view.
                    return false;
                }
                InputContentInfo info = (InputContentInfo) ((InputContentSource) inputContentInfo.payload).getInfo();
                // Copying keeps the caller's Bundle unmodified. A null bundle becomes an empty one
                // so that the info can still be added.
                Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
                // The info is stored under this extras key so that whoever receives the content
                // can fetch the original InputContentInfo.
                bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
                bundle = bundle2;
            }
            // The clip has one item holding the content URI, labelled by the payload's
            // ClipDescription. The link URI is set separately below.
            ClipData clipData = new ClipData(((InputContentSource) inputContentInfo.payload).getDescription(), new ClipData.Item(((InputContentSource) inputContentInfo.payload).getContentUri()));
            ContentInfoCompat.Builder contentInfo;
            if (Build.VERSION.SDK_INT >= 31) {
                contentInfo = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
            } else {
                contentInfo = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
            }
            contentInfo.setLinkUri(((InputContentSource) inputContentInfo.payload).getLinkUri());
            // The extras are the copied bundle with the info when permission was requested above;
            // otherwise they are the caller's bundle as it came in.
            contentInfo.setExtras(bundle);
            // performReceiveContent returns the part the view did not consume. Null means
            // everything was taken and the commit counts as handled; any leftover gives false.
            if (ViewCompat.performReceiveContent(view, contentInfo.build()) == null) {
                consumed = true;
            }
            return consumed;


    }
}
