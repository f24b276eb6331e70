package app.wallet;

import b0.m_2;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import f4.s_2;

import java.io.IOException;
import java.io.StringReader;

import q2.o_2;
import q2.p_2;
import q2.q;

public abstract class JsonUtils {
    public static final int OK_CODE;

    /**
     * Returns an empty object when the key is absent or not an object, so callers never receive
     * null.
     */
    public static q getJsonObject(q params, String key) {
        try {
            o_2 element = params.d(key);
            if (element instanceof q) {
                return (q) element;
            }
            throw new IllegalStateException("Not a JSON Object: " + element);
        } catch (Exception e) {
            return new q();
        }
    }

    public static String getJsonString(q params, String key) {
        try {
            // For phone, "false" and "0" are treated as no value.
            if ("phone".equalsIgnoreCase(key)) {
                String value = params.d(key).b().trim();
                if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("0")) {
                    return "";
                }
            }
            return params.d(key).b().trim();
        } catch (Exception e) {
            // Missing keys, nulls and non-string values all give an empty string.
            return "";
        }
    }

    public static q parseJsonObject(String json) {
        try {
            StringReader in = new StringReader(json);
            o_2 element;
            try {
                // Keeps the checked catch clauses below valid.
                if (false) {
                    throw (MalformedJsonException) null;
                }
                y2.a_2 reader = new y2.a_2(in);
                o_2 element2 = m_2.r(reader);
                // 10 marks the end of the document.
                if (!(element2 instanceof p_2) && reader.R() != 10) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
                element = element2;
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
            // A non-object result fails this cast and falls through to the empty object.
            return (q) element;
        } catch (Exception e) {
            // Any failure, including invalid JSON, returns an empty object instead of throwing.
            return new q();
        }
    }

    static {
        OK_CODE = 0;
        s_2.b("application/json; charset=utf-8");
    }
}
