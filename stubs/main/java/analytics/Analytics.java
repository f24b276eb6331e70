/*
 * STAND-IN for the analytics service the app reports purchases to. It records each event in
 * memory and sends nothing anywhere.
 */
package analytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class Analytics {
    /** Each recorded event: its name, then its properties as JSON text. */
    public static final List<String[]> events = new ArrayList<>();

    public static synchronized void logEvent(JSONObject properties, String eventName) throws IOException {
        events.add(new String[]{eventName, properties.toString()});
    }
}
