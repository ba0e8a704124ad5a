/*
 * Maps a JSONObject to a JsonEntity for a given ConstantSlot, passing parse errors on as
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonMapper {
    JsonEntity parse(ConstantSlot constantSlot, JSONObject jSONObject) throws JSONException;
}
