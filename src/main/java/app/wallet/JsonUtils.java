/*
 * Gson helpers that swallow exceptions. Key lookups fall back to an empty JsonObject or an empty
 * string, and parsing a text falls back to an empty JsonObject when the text is not exactly one
 * JSON object.
 */
package app.wallet;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;

public abstract class JsonUtils {
    public static final int OK_CODE;

    public static JsonObject getJsonObject(JsonObject params, String key) {
        try {
            JsonElement element = params.get(key);
            // A missing key gives null, which fails the instanceof test. Both that case and
            // non-object values end in an empty object.
            if (element instanceof JsonObject) {
                return (JsonObject) element;
            }
            throw new IllegalStateException("Not a JSON Object: " + element);
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    public static String getJsonString(JsonObject params, String key) {
        try {
            // For the phone key, in any letter case, the values "false" and "0" mean there is no
            // number; for example, " 0 " trims to "0" and returns "".
            if ("phone".equalsIgnoreCase(key)) {
                String value = params.get(key).getAsString().trim();
                if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("0")) {
                    return "";
                }
            }
            // A missing key, or a value Gson cannot read as a string, throws and ends in an empty
            // string.
            return params.get(key).getAsString().trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static JsonObject parseJsonObject(String json) {
        try {
            StringReader in = new StringReader(json);
            JsonElement element;
            try {
                JsonReader reader = new JsonReader(in);
                JsonElement parsed = JsonParser.parseReader(reader);
                // Unless the result is JsonNull, a token left after the first value is rejected;
                // for example, "{}{}" fails.
                if (!(parsed instanceof JsonNull) && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
                element = parsed;
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
            // A valid document that is not an object, such as an array or null, fails this cast
            // and gives an empty object.
            return (JsonObject) element;
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    static {
        OK_CODE = 0;
    }
}
