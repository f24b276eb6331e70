/*
 * Runs one of several deferred callbacks against a target object with a payload, chosen by the
 * integer kind. Kind 0 is the step SerialExecutor uses to run a task and then start the next
 * queued one. Kinds 1, 2, 4 and 5 deliver a font, finish a fragment transition, rethrow a
 * strict-mode violation or schedule profile installation. Kind 6 reports a network IOException for
 * the WalletRequest kept in a SessionManager. Every other kind parses that request's JSON response
 * string and acts on its response_code through toasts, dialogs, a login redirect or the request's
 * ResultCallback, after dismissing the request's progress dialog.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.HandlerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.midevel.nativepos.R;
import com.midevel.nativepos.activity.login.LoginActivity;
import com.midevel.nativepos.activity.utilities.CustomNetworkException;

import app.session.SessionManager;
import callback.ResultCallback;
import dialogs.PageRedirectDialog;
import helpers.ToastHelper;
import logging.Logger;
import startup.ProfileInstallTask;
import app.wallet.JsonUtils;
import app.wallet.WalletRequest;

import java.io.IOException;
import java.util.Random;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run; each branch casts target and payload to the types it expects, so
     * a mismatched pair fails with a ClassCastException.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Arguments come in the order target, kind, payload, which differs from the field order.
     */
    public CallbackTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        // kind selects which deferred callback this task carries out
        switch (kind) {
            // Kind 0: target is the owning SerialExecutor and payload is the runnable that was
            // submitted to it.
            case 0:
                SerialExecutor serialExecutor = (SerialExecutor) target;
                Runnable runnable = (Runnable) payload;
                try {
                    runnable.run();
                } finally {
                    // Runs in finally so the next queued task still starts when the runnable
                    // throws; otherwise active would stay set and the queue would stall, because
                    // execute only schedules work while active is null.
                    serialExecutor.scheduleNext();
                }
                break;
            case 1:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) payload);
                break;
            case 2:
                TransitionInfo transitionInfo = (TransitionInfo) target;
                FragmentOperation operation = (FragmentOperation) payload;
                // Kind 2 marks the transition complete before the optional verbose log, which uses
                // the operation only through its string form.
                transitionInfo.complete();
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                break;
            case 5:
                // Kind 5 posts a ProfileInstallTask for the application context on the main looper
                // after a randomized delay.
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context appContext = (Context) payload;
                Looper mainLooper = Looper.getMainLooper();
                // From API 28 the handler is built through HandlerCompat.createAsync; older
                // releases get a plain handler on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(mainLooper) : new Handler(mainLooper);
                // The delay is 5000 plus nextInt(1000), so it ranges from 5000 to 5999 ms; a draw
                // of 250 gives 5250 ms.
                handler.postDelayed(new ProfileInstallTask(appContext, 0), new Random().nextInt(1000) + 5000);
                break;


            case 4:
                // Kind 4: target is the tag naming where the violation arose.
                String tag = (String) target;
                Violation violation = (Violation) payload;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + tag, violation);
                // Violation must be unchecked, because run declares no exceptions; throwing it
                // ends this task and passes the violation on to the calling thread.
                throw violation;

            case 6: {
                // Kind 6 handles a failed request: the WalletRequest is held in the session's
                // secondary field and the payload is the IOException.
                SessionManager session = (SessionManager) this.target;
                WalletRequest walletRequest = (WalletRequest) session.secondary;
                Throwable throwable = (IOException) this.payload;
                // The progress dialog is dismissed only when the request shows dialogs, the dialog
                // exists and its activity is neither finishing nor destroyed.
                if(walletRequest.showDialog && Build.VERSION.SDK_INT >= 17 && walletRequest.progressDialog!=null && !(walletRequest.activity.isFinishing()) && !(walletRequest.activity.isDestroyed())){
                    walletRequest.progressDialog.dismiss();
                }
                String msg = "Failed to connect to server. Error: " + throwable.getMessage();
                // Comparing the literal "release" with "debug" is false, so the detailed text is
                // always replaced by the server_error string.
                if(!"release".toLowerCase().trim().equalsIgnoreCase("debug")){
                    msg = walletRequest.context.getString(R.string.server_error);
                }
                // The toast appears only for requests that show dialogs, but the callback below is
                // called either way, with false and no result.
                if(walletRequest.showDialog){
                    ToastHelper.showToast(walletRequest.context, msg);
                }
                ResultCallback callback = walletRequest.callback;
                if(callback != null){
                    callback.onResult(false, null);
                }
                break;
            }
                
            default: {
                // Every other kind, including 3, handles a response body: the payload is the raw
                // JSON string returned for the session's WalletRequest.
                SessionManager sessionManager = (SessionManager) this.target;
                WalletRequest walletRequest = (WalletRequest) sessionManager.secondary;
                String data = (String) this.payload;
                if(walletRequest.showDialog && Build.VERSION.SDK_INT >= 17 && walletRequest.progressDialog!=null && !(walletRequest.activity.isFinishing()) && !(walletRequest.activity.isDestroyed())){
                    walletRequest.progressDialog.dismiss();
                }
                // Nothing below runs once the activity is finishing or destroyed, so the callback
                // is not called in that case.
                // A request without an activity is always handled.
                if(Build.VERSION.SDK_INT >= 17 && (walletRequest.activity == null || !walletRequest.activity.isFinishing() && !walletRequest.activity.isDestroyed())){
                    Context mContext = walletRequest.context;
                    ResultCallback mCallback = walletRequest.callback;
                    boolean mShowDialog = walletRequest.showDialog;
                    // Null, empty or whitespace-only data gets the generic connection text in
                    // place of the body.
                    String debug_message = (data!=null && !data.trim().isEmpty())? " {Debug: "+data+"}" : " {Debug: Connection to server failed}";
                    String msg;
                    // As above, this literal comparison is false, so msg stays empty and the final
                    // toast in the catch shows only the server_error text.
                    if("release".toLowerCase().trim().equalsIgnoreCase("debug")){
                        msg = debug_message;
                    }
                    else{
                        msg = "";
                    }
                    int response_code;
                    // Set once the success result is handed on, so a failure inside the callback
                    // is not reported to it a second time.
                    boolean delivered = false;
                    try{
                        JsonParser jsonParser = new JsonParser();
                        // A body that is not a JSON object fails this cast and goes to the catch,
                        // which reports false.
                        JsonObject result = (JsonObject) jsonParser.parse(data);
                        // This default is always overwritten by one of the two assignments below.
                        response_code = JsonUtils.OK_CODE;
                        try{
                            // A missing or non-numeric response_code becomes -1, which falls to
                            // the default branch; a body of {"response_code":12} reaches the
                            // success case instead.
                            response_code = result.get("response_code").getAsInt();
                        }catch (Exception e){
                            response_code = -1;
                        }
                        switch(response_code){
                            // Codes 1 and 12 are successes: the whole parsed object goes to the
                            // callback, and delivered is set first so that the catch does not
                            // report again if the callback throws.
                            case 1: case 12:
                                if(mCallback != null){
                                    delivered = true;
                                    mCallback.onResult(true, result);
                                }
                                break;
                            // Codes 2 to 6 toast the server's message, or the generic error when
                            // none is sent; the callback always gets false.
                            case 2: case 3: case 4: case 5: case 6: {
                                if(mShowDialog){
                                    if(result.has("message")){
                                        ToastHelper.showToast(mContext, result.get("message").getAsString());
                                    }
                                    else{
                                        ToastHelper.showToast(mContext, mContext.getString(R.string.server_error));
                                        Exception cause = new Exception();
                                        // An exception is built from the raw body, and any failure
                                        // while building it is ignored.
                                        try{new CustomNetworkException(data, cause);}catch(Exception ex){};
                                    }
                                }
                                if(mCallback != null){
                                    mCallback.onResult(false, null);
                                }
                                break;
                            }
                            // Code 8 differs from codes 2 to 6 only in showing the server's
                            // message through showNotice.
                            case 8: {
                                if(mShowDialog){
                                    if(result.has("message")){
                                        ToastHelper.showNotice(mContext, result.get("message").getAsString());
                                    }
                                    else{
                                        ToastHelper.showToast(mContext, mContext.getString(R.string.server_error));
                                        Exception cause = new Exception();
                                        try{new CustomNetworkException(data, cause);}catch(Exception ex){};
                                    }
                                }
                                if(mCallback != null){
                                    mCallback.onResult(false, null);
                                }
                                break;
                            }
                            // Codes 400 and 0 send the user to LoginActivity in a fresh task that
                            // clears the current one, then finish mContext, which must therefore
                            // be an Activity; no callback is called.
                            case 400: case 0:
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                                break;
                            // Code 10 opens a PageRedirectDialog for the page that app_page names,
                            // with the message text.
                            case 10: {
                                if(mShowDialog){
                                    String messageText = JsonUtils.getJsonString(result, "message");
                                    String appPage = JsonUtils.getJsonString(result, "app_page");
                                    // any page other than the first two opens the business profile page
                                    int openPage = 3;
                                    // Matching ignores case: "id_number_page" gives page 2 and
                                    // "PHONE_VERIFICATION" gives page 1.
                                    if(appPage.equalsIgnoreCase("phone_verification")){
                                        openPage = 1;
                                    }else if(appPage.equalsIgnoreCase("id_number_page")){
                                        openPage = 2;
                                    }else if(appPage.equalsIgnoreCase("business_profile_page")){
                                        openPage = 3;
                                    }
                                    new PageRedirectDialog(mContext, messageText, openPage);
                                }
                                if(mCallback != null){
                                    mCallback.onResult(false, null);
                                }
                                break;
                            }
                            case 11: {
                                if(mShowDialog){
                                    if(result.has("message")){
                                        // With a message, code 11 closes the activity only
                                        // while it is not finishing; the message itself is not
                                        // shown here.
                                        if(Build.VERSION.SDK_INT >= 17 && !((Activity)mContext).isFinishing()){
                                            ((Activity)mContext).finish();
                                        }
                                    }
                                    else{
                                        ToastHelper.showToast(mContext, mContext.getString(R.string.server_error));
                                        Exception cause = new Exception();
                                        try{
                                            new CustomNetworkException(data, cause);
                                        }catch(Exception ex){};
                                    }
                                }
                                if(mCallback != null){
                                    mCallback.onResult(false, null);
                                }
                                break;
                            }
                            // Code 15 is handled like codes 1 and 12.
                            case 15:
                                if(mCallback != null){
                                    delivered = true;
                                    mCallback.onResult(true, result);
                                }
                                break;
                            // Any other code, including the -1 from a missing or unreadable code,
                            // is treated as a failure.
                            default: {
                                if(mShowDialog){
                                    String messageText = JsonUtils.getJsonString(result, "message");
                                    boolean blank = true;
                                    // Null, empty or whitespace-only text counts as blank: "  "
                                    // shows the server_error string, while " ok" shows the text
                                    // itself.
                                    if(messageText!=null && messageText.length()!=0){
                                        for(int index = 0; index < messageText.length(); index++){
                                            if(!Character.isWhitespace(messageText.charAt(index))){
                                                blank = false;
                                                break;
                                            }
                                        }
                                    };
                                    if(blank){
                                        ToastHelper.showToast(mContext, mContext.getString(R.string.server_error));
                                    }else{
                                        ToastHelper.showToast(mContext, messageText);
                                    }
                                }
                                if(mCallback != null){
                                    mCallback.onResult(false, null);
                                }
                                // Unlike the other failure codes, here the exception from the raw
                                // body is created even when no dialog is shown.
                                Exception cause = new Exception();
                                try{
                                    new CustomNetworkException(data, cause);
                                }catch (Exception ex){}
                                break;
                            }
                        }
                    }catch(Exception e){
                        // Any failure while parsing or handling the response is recorded and
                        // reports false to the callback; the toast appends msg.
                        // Neither happens once a success was handed on to the callback.
                        Logger.instance.record(e);
                        // The exception's own message, which can be null, is passed along with the
                        // exception itself.
                        String message = e.getMessage();
                        try{
                            new CustomNetworkException(message, e);
                        }catch(Exception ex) {
                        }
                        if(!delivered){
                            if(mCallback != null){
                                mCallback.onResult(false, null);
                            }
                            if(mShowDialog){
                                ToastHelper.showToast(mContext, mContext.getString(R.string.server_error)+msg);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
