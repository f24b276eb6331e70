/*
 * Carries one request's URL, context, listener and message. handleResponse turns the raw reply
 * text into a callback: it parses a JSON object, reads its integer response_code, and calls the
 * listener with the parsed object on success or with false and null otherwise.
 */
package app.wallet;

import android.content.Context;

import callback.ResultCallback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import logging.Logger;

public final class ApiRequest {

    public String url;

    public Context context;

    public ResultCallback listener;

    public String message;

    // Reports success for response codes 1 and 15, failure otherwise.
    public static void handleResponse(ApiRequest apiRequest, String rawResponse) {
        try {
            JsonObject parsed = (JsonObject) new JsonParser().parse(rawResponse);
            // The value stays -1 when response_code is missing or not numeric, and -1 counts as
            // failure.
            int responseCode = -1;
            try {
                responseCode = parsed.get("response_code").getAsInt();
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
            Logger.instance.record(exp);
            ResultCallback listener = apiRequest.listener;
            if (listener != null) {
                listener.onResult(false, null);
            }
        }
    }
}
