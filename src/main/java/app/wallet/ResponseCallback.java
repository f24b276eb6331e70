package app.wallet;

import android.os.Build;

import callback.ResultCallback;

import d2.l_2;

import f4.b0_2;
import f4.e0_2;
import f4.e_2;

import i0.l1_2;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One callback type used in several roles; each method casts target to the type it expects, so
 * calling one on the wrong instance throws ClassCastException.
 */
public final class ResponseCallback implements e_2 {

    // Depending on the constructor used: a set of entries, an ApiRequest or a platform object.
    public final Object target;

    public ResponseCallback(Object object) {
        this.target = object;
    }

    /**
     * Valid only for instances built by the no-argument constructor, whose target is a set.
     */
    public synchronized void removeCall(e0_2 httpCall) {
        ((Set) this.target).remove(httpCall);
    }

    @Override
    public void c(IOException iOException) {
        // Network failures are reported to the listener as a failure with no data.
        r4.c_2.a("Background Exception: %s", iOException.toString());
        ResultCallback resultCallback = ((ApiRequest) this.target).listener;
        if (resultCallback != null) {
            resultCallback.onResult(false, null);
        }
    }

    @Override
    public void b(b0_2 response) {
        r4.c_2.a("Background: %s", response.d);
        int code = response.c;
        // Only 2xx codes reach parsing; every other code fails immediately.
        boolean successful = code >= 200 && code < 300;
        Object target = this.target;
        if (!successful) {
            ResultCallback resultCallback = ((ApiRequest) target).listener;
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
                return;
            }
            return;
        }
        try {
            String body = response.g.w();
            // Blank bodies become an empty string before parsing, so whitespace-only responses
            // parse the same as empty ones.
            String safeBody = body.trim().isEmpty() ? "" : body;
            ApiRequest.handleResponse((ApiRequest) target, safeBody.trim().isEmpty() ? "" : safeBody);
        } catch (Exception e) {
            ResultCallback resultCallback = ((ApiRequest) target).listener;
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
        }
    }

    /**
     * Picks the object by API level; below 19 the target is null.
     */
    public static ResponseCallback createDefault(int i, int i2, int i3) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new ResponseCallback(l1_2.j(i, i2, i3));
        }
        if (Build.VERSION.SDK_INT >= 19) {
            return new ResponseCallback(l_2.f(i, i2));
        }
        // Below API 19 there is no platform object to wrap.
        return new ResponseCallback(null);
    }

    public static ResponseCallback createWithParams(int send, int read, int write, int profile, boolean batterySaver) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new ResponseCallback(l1_2.k(send, read, write, profile, batterySaver));
        }
        if (Build.VERSION.SDK_INT >= 19) {
            return new ResponseCallback(l_2.h(send, read, write, profile));
        }
        return new ResponseCallback(null);
    }

    /**
     * LinkedHashSet keeps tracked calls in insertion order.
     */
    public ResponseCallback() {
        this.target = new LinkedHashSet<>();
    }
}
