/*
 * Receives the outcome of a request, or a cancellation, and works from the three fields set at
 * construction. In onResult, target is cast to DigitalScratchCards and payload to the amount
 * String. On success, the matching analytics event is logged and the screen's
 * handlePurchaseSuccess is called with the response and a ServiceProvider chosen by kind: 0 gives
 * TELCOM, 1 gives SAFARICOM, any other value gives AIRTEL. A failed result does nothing here.
 * onCancel instead reads target as an Animator and payload as a FragmentOperation, so what these
 * fields must hold depends on which interface method will be called.
 */
package app.airtime;

import android.animation.Animator;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.midevel.nativepos.activity.dashboard.DigitalScratchCards;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import app.callbacks.FragmentOperation;
import app.wallet.ServiceProvider;
import callback.ResultCallback;
import com.google.gson.JsonObject;
import signal.CancelListener;

public final class VoucherRequestCallback implements ResultCallback, CancelListener
{
    /**
     * ScratchCardClickListener passes 0 for telkom, 1 for safaricom and 2 for airtel purchases.
     */
    public final int kind;
    /**
     * Declared as Object so that one class serves both interfaces. Each method casts the field to
     * the type it expects, and a value of another type throws ClassCastException at that cast.
     */
    public final Object payload;
    public final Object target;
    
    public VoucherRequestCallback(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    
    @Override
    public void onResult(final boolean success, final JsonObject response) {
        final int kind = this.kind;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final DigitalScratchCards cards = (DigitalScratchCards)target;
                final String amount = (String)payload;
                // The analytics event is built only on success. A JSONException or IOException is
                // printed and does not stop handlePurchaseSuccess from running afterwards.
                if (success) {
                    try {
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ITEM_BRAND", "telkom");
                        jsonObject.put("TELCO", "telkom");
                        jsonObject.put("PAYMENT_TYPE", "wallet");
                        jsonObject.put("AIRTIME_AMOUNT", amount);
                        Analytics.logEvent(jsonObject, "telkom_success_transaction");
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Logging comes first, so the success event is recorded before the screen
                    // reacts to the response. The response object is passed on as received.
                    cards.handlePurchaseSuccess(response, ServiceProvider.TELCOM);
                    break;
                }
                break;
            }
            case 1: {
                final DigitalScratchCards cards = (DigitalScratchCards)target;
                final String amount = (String)payload;
                if (success) {
                    try {
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ITEM_BRAND", "safaricom");
                        jsonObject.put("TELCO", "safaricom");
                        jsonObject.put("PAYMENT_TYPE", "wallet");
                        jsonObject.put("AIRTIME_AMOUNT", amount);
                        Analytics.logEvent(jsonObject, "safaricom_success_transaction");
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    cards.handlePurchaseSuccess(response, ServiceProvider.SAFARICOM);
                    break;
                }
                break;
            }
            // Any kind other than 0 or 1 lands here, so an unexpected value records an airtel
            // purchase rather than failing.
            default: {
                final DigitalScratchCards cards = (DigitalScratchCards)target;
                final String amount = (String)payload;
                if (success) {
                    try {
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ITEM_BRAND", "airtel");
                        jsonObject.put("TELCO", "airtel");
                        jsonObject.put("PAYMENT_TYPE", "wallet");
                        jsonObject.put("AIRTIME_AMOUNT", amount);
                        Analytics.logEvent(jsonObject, "airtel_success_transaction");
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The branch differs from the two above only in the brand strings, the event
                    // name and the ServiceProvider passed here.
                    cards.handlePurchaseSuccess(response, ServiceProvider.AIRTEL);
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public void onCancel() {
        // Cancelling ends the animator at once so that it reaches its final state. It logs only
        // when FragmentManager verbose logging is enabled.
        final Animator animator = (Animator)this.target;
        // Both casts happen before end(), so a target or payload of the wrong type throws before
        // the animator is touched.
        final FragmentOperation operation = (FragmentOperation)this.payload;
        animator.end();
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }
}
