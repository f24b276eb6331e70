package app.wallet;

import android.content.Context;

import callback.ResultCallback;

import f4.s_2;

import q2.m_2;
import q2.q;

public final class ApiRequest {

    public String url;

    public Context context;

    public ResultCallback listener;

    public String message;

    static {
        s_2.b("application/json; charset=utf-8");
        s_2.b("text/plain; charset=utf-8");
    }

    // Reports success for response codes 1 and 15, failure otherwise.
    public static void handleResponse(ApiRequest apiRequest, String rawResponse) {
        try {
            q parsed = (q) new m_2().a(rawResponse);
            int okCode = JsonUtils.OK_CODE;
            // Stays -1 when response_code is absent or not a number, which counts as failure.
            int responseCode = -1;
            try {
                responseCode = parsed.d("response_code").a();
            } catch (Exception ignored) {
            }
            if (responseCode == 1 || responseCode == 15) {
                ResultCallback listener = apiRequest.listener;
                if (listener != null) {
                    listener.onResult(true, parsed);
                }
            } else {
                ResultCallback listener = apiRequest.listener;
                if (listener != null) {
                    listener.onResult(false, null);
                }
            }
        } catch (Exception exp) {
            // Exceptions are logged before the listener is told of failure.
            r4.c_2.c.a(exp);
            ResultCallback listener = apiRequest.listener;
            if (listener != null) {
                listener.onResult(false, null);
            }
        }
    }
}
