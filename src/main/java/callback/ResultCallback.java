package callback;

import com.google.gson.JsonObject;

/**
 * Receives the outcome of a wallet request: success and the parsed reply, or false and null.
 */
public interface ResultCallback {
    /**
     * Check success first, since response is null on failure.
     */
    void onResult(boolean success, JsonObject response);
}
