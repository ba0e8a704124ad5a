/*
 * Reads a service's location request settings from a JSON object and writes them back to JSON text
 * under the same keys. count is required; the three texts are optional, null when absent, and left
 * out when null on writing, so a round trip keeps them null.
 */
package vigo.sdk.configs;

import org.json.JSONException;
import org.json.JSONObject;

/** A location request of a service: how often to ask and the texts of the request step. */
public final class LocationConfig {
    public int count;
    public String title;
    public String buttonText;
    public String secondaryButtonText;

    public LocationConfig(JSONObject json) throws JSONException {
        // getInt throws JSONException when count is missing or not a number, which fails the whole
        // config.
        count = json.getInt("count");
        title = json.optString("title", null);
        buttonText = json.optString("button_text", null);
        secondaryButtonText = json.optString("secondary_button_text", null);
    }

    public static String toJson(LocationConfig config) throws JSONException {
        return new JSONObject()
                .put("count", config.count)
                .putOpt("title", config.title)
                .putOpt("button_text", config.buttonText)
                .putOpt("secondary_button_text", config.secondaryButtonText)
                .toString();
    }
}
