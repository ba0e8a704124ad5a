/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * A plain in-memory cast device: called members only. */
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaError {
    private final String type;
    private final Integer detailedErrorCode;
    private final String reason;

    public MediaError(String type, Integer detailedErrorCode, String reason) {
        this.type = type;
        this.detailedErrorCode = detailedErrorCode;
        this.reason = reason;
    }

    public String getType() { return type; }
    public Integer getDetailedErrorCode() { return detailedErrorCode; }
    public String getReason() { return reason; }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("detailedErrorCode", detailedErrorCode);
            json.put("reason", reason);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
