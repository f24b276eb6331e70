/*
 * OkHttp callback with one untyped target field that each member reads differently. onFailure and
 * onResponse treat the target as an ApiRequest and report the outcome to its listener. removeCall
 * treats it as a set of calls, and the static factories wrap platform accessibility collection
 * info objects. A non-2xx status or an unreadable body reports false and null; a 2xx body is
 * passed to ApiRequest.handleResponse, which decides the result.
 */
package app.wallet;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import callback.ResultCallback;

import logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ResponseCallback implements Callback {

    // Depending on the constructor used: a set of entries, an ApiRequest or a platform object.
    public final Object target;

    public ResponseCallback(Object object) {
        this.target = object;
    }

    /**
     * Requires a Set target, as the no-argument constructor creates. Synchronizing on this
     * instance serializes concurrent removals.
     */
    public synchronized void removeCall(Call httpCall) {
        ((Set) this.target).remove(httpCall);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.log("Background Exception: %s", e.toString());
        ResultCallback resultCallback = ((ApiRequest) this.target).listener;
        if (resultCallback != null) {
            resultCallback.onResult(false, null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Logger.log("Background: %s", response.message());
        int code = response.code();
        // For example, 204 counts as success, while 301 and 500 do not.
        boolean successful = code >= 200 && code < 300;
        Object target = this.target;
        if (!successful) {
            // The body is never read on this path, so closing the response here releases it.
            response.close();
            ResultCallback resultCallback = ((ApiRequest) target).listener;
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
                return;
            }
            return;
        }
        try {
            String body = response.body().string();
            // A whitespace-only body becomes empty text, which handleResponse cannot turn into a
            // JSON object, so failure is reported.
            String safeBody = body.trim().isEmpty() ? "" : body;
            ApiRequest.handleResponse((ApiRequest) target, safeBody);
        } catch (Exception e) {
            ResultCallback resultCallback = ((ApiRequest) target).listener;
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
        }
    }

    public static ResponseCallback createCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // API 21 and later pass the selection mode, API 19 and 20 use the older three-argument
        // form, and earlier versions wrap null. Every path marks the collection as not
        // hierarchical.
        if (Build.VERSION.SDK_INT >= 21) {
            return new ResponseCallback(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
        }
        if (Build.VERSION.SDK_INT >= 19) {
            return new ResponseCallback(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false));
        }
        return new ResponseCallback(null);
    }

    public static ResponseCallback createCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // Follows the same version split as createCollectionInfo; the heading flag is always
        // false.
        if (Build.VERSION.SDK_INT >= 21) {
            return new ResponseCallback(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
        }
        if (Build.VERSION.SDK_INT >= 19) {
            return new ResponseCallback(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false));
        }
        return new ResponseCallback(null);
    }

    public ResponseCallback() {
        this.target = new LinkedHashSet<>();
    }
}
