/*
 * Sends authenticated JSON requests through the shared OkHttp client and handles the on-screen
 * feedback around them. postRequest and fetchBalance fill the request fields, read the stored
 * access token from the session preferences, and call sendRequest. sendRequest checks
 * connectivity, shows a progress dialog or an offline dialog when an Activity is available, and
 * enqueues the call with a SessionManager callback. showServerError dismisses the progress dialog,
 * optionally shows a toast, and reports failure. All request data lives in fields, so overlapping
 * calls on one instance overwrite each other's url, payload and dialog settings.
 */
package app.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.midevel.nativepos.R;
import com.midevel.nativepos.activity.configurations.MyApplication;

import app.session.SessionManager;

import callback.ResultCallback;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class WalletRequest {
    /**
     * Set only when the context is an Activity, and it keeps its previous value otherwise. It
     * gates all dialog work and whether the request is sent.
     */
    public Activity activity = null;
    public String authHeader;
    public ResultCallback callback;
    public Context context;
    public String message;
    public JsonObject payload;
    /**
     * When false, no progress dialog, offline dialog or error toast is shown; the callback is
     * still told the result.
     */
    public boolean showDialog = true;
    public String url;

    public static final MediaType JSON_MEDIA_TYPE;
    /**
     * Created in sendRequest, and dismissed by showServerError and the offline path.
     */
    public ProgressDialog progressDialog;

    public static void showServerError(WalletRequest walletRequest, String httpResponse) {
        String debugText;
        if ("release".toLowerCase().trim().equalsIgnoreCase("debug")) {
            debugText = "\nHTTP Response: " + httpResponse;
        } else {
            debugText = "";
        }
        ProgressDialog progressDialog = walletRequest.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (walletRequest.showDialog) {
            // The toast uses the stored context, so that context must still be valid when the
            // error arrives.
            Toast.makeText(walletRequest.context, walletRequest.context.getString(R.string.server_error) + debugText, Toast.LENGTH_SHORT).show();
        }
        ResultCallback resultCallback = walletRequest.callback;
        if (resultCallback != null) {
            resultCallback.onResult(false, null);
        }
    }

    // Mode 1 posts the payload; any other mode sends a GET request.
    public final void sendRequest(int mode) {
        Context context = this.context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        boolean connected = false;
        NetworkInfo activeNetworkInfo = null;
        // The context must not be null, because it is used here before any check.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // A network that is still connecting already counts as online.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            connected = true;
        }
        if (!connected) {
            // When offline, the callback hears about the failure first, before any dialog is
            // touched, so callers cannot rely on dialog state inside it.
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
            Activity activity = this.activity;
            if (activity != null && !activity.isFinishing()) {
                if (this.progressDialog != null) {
                    Activity current = this.activity;
                    if (current != null && !current.isFinishing()) {
                        this.progressDialog.dismiss();
                    }
                }
            }
            Activity host = this.activity;
            if (host != null && !host.isFinishing()) {
                if (this.showDialog) {
                    String title = context.getString(R.string.error_internet_title);
                    Activity dialogHost = (Activity) context;
                    // The offline dialog appears only on API 17 and later, where isDestroyed
                    // exists; older versions show nothing.
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (!dialogHost.isFinishing()) {
                            if (!dialogHost.isDestroyed()) {
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                dialogHost.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                Dialog dialog = new Dialog(context);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // The layout must contain the views with ids title, first and
                                // dialogButtonOK that are looked up below.
                                dialog.setContentView(R.layout.custom_failture);
                                double d = displayMetrics.widthPixels;
                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                                // Dialog takes 80% of screen width, e.g. 1080 px gives 864 px;
                                // its height wraps the content and it is centred.
                                layoutParams.width = (int) (d * 0.8d);
                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                layoutParams.gravity = Gravity.CENTER;
                                dialog.getWindow().setAttributes(layoutParams);
                                // With both cancel paths turned off, only the OK button's
                                // DismissListener closes the dialog.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                TextView titleView = (TextView) dialog.findViewById(R.id.title);
                                TextView messageView = (TextView) dialog.findViewById(R.id.first);
                                titleView.setText(title);
                                messageView.setText("Check your internet connection and try again");
                                ((Button) dialog.findViewById(R.id.dialogButtonOK)).setOnClickListener(new DismissListener(dialog, 1));
                                dialog.show();
                            }
                        }
                    }
                }
            }
            return;
        }
        if (this.showDialog) {
            Activity owner = this.activity;
            if (owner != null && !owner.isFinishing()) {
                // A dialog is created only when the field is null; an existing one is neither
                // shown again nor given the new message.
                if (this.progressDialog == null) {
                    this.progressDialog = new ProgressDialog(this.context);
                    this.progressDialog.setMessage(this.message);
                    this.progressDialog.setIndeterminate(false);
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.show();
                }
            }
        }
        if (mode == 1) {
            // Mode 1 needs a non-null payload, which is serialized with toString as the request
            // body.
            RequestBody json = RequestBody.create(JSON_MEDIA_TYPE, this.payload.toString());
            Request.Builder builder = new Request.Builder();
            builder.url(this.url);
            builder.addHeader("Content-Type", "application/json");
            builder.addHeader("Accept", "application/json");
            // This is an ordinary custom header; the real HTTP verb comes from builder.method or
            // the builder's GET default.
            builder.addHeader("Method", "POST");
            builder.header("Authorization", this.authHeader);
            builder.method("POST", json);
            Request request = builder.build();
            Activity requestOwner = this.activity;
            // A request from a finishing Activity is not sent; one without an Activity is.
            if (requestOwner == null || !requestOwner.isFinishing()) {
                OkHttpClient client = MyApplication.httpClient;
                // The call runs asynchronously and the result arrives through the SessionManager
                // callback, so sendRequest returns before any response.
                client.newCall(request).enqueue(new SessionManager(this, client, 14));
            }
        } else {
            // The GET request has no body but sends the same headers.
            Request.Builder builder = new Request.Builder();
            builder.url(this.url);
            builder.addHeader("Content-Type", "application/json");
            builder.addHeader("Accept", "application/json");
            builder.addHeader("Method", "GET");
            builder.header("Authorization", this.authHeader);
            Request request = builder.build();
            if (context instanceof Activity) {
                this.activity = (Activity) context;
            }
            Activity requestOwner = this.activity;
            if (requestOwner == null || !requestOwner.isFinishing()) {
                OkHttpClient client = MyApplication.httpClient;
                client.newCall(request).enqueue(new SessionManager(this, client, 14));
            }
        }
    }

    static {
        JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    }

    public final void fetchBalance(Context context) {
        this.url = "https://core.wallet-service.example/api/v2/wallet/balance";
        this.context = context;
        // The balance fetch is silent, with no dialogs or toasts, and mode 2 sends it as a GET.
        this.showDialog = false;
        this.message = "";
        String token = ((SharedPreferences) SessionManager.getInstance(context).primary).getString("keyaccesstoken", null);
        // A missing token yields the header text "Bearer null", because string concatenation
        // renders null that way.
        this.authHeader = "Bearer " + token;
        sendRequest(2);
    }

    public final void postRequest(String url, Context context, JsonObject params, boolean dialog, String message) {
        this.url = url;
        this.context = context;
        this.payload = params;
        // This flag controls the progress dialog, the offline dialog and the server-error toast
        // for this request.
        this.showDialog = dialog;
        this.message = message;
        String token = ((SharedPreferences) SessionManager.getInstance(context).primary).getString("keyaccesstoken", null);
        this.authHeader = "Bearer " + token;
        sendRequest(1);
    }
}
