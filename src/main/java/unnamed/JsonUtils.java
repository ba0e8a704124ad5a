/*
 * Structural JSON comparison that walks objects and arrays recursively and uses equals on leaf
 * values.
 */
package unnamed;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    static {
        Pattern.compile("\\\\.");
        Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    }

    /**
     * Compares two JSON values structurally: objects key by key, arrays element by element,
     * everything else with equals. A read failure counts as a mismatch.
     */
    public static boolean areEqual(Object first, Object second) {
        // Only Java null is handled here. JSONObject.NULL is a non-null object, so it is compared
        // by equals further down.
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        if (first instanceof JSONObject && second instanceof JSONObject) {
            JSONObject object = (JSONObject) first;
            JSONObject other = (JSONObject) second;
            // Because the sizes match, checking that every key of the first object exists in the
            // second is enough to prove the two key sets are identical.
            if (object.length() != other.length()) {
                return false;
            }
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!other.has(key)) {
                    return false;
                }
                try {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(key);
                    if (!areEqual(object.get(key), other.get(key))) {
                        return false;
                    }
                } catch (JSONException e) {
                    return false;
                }
            }
            return true;
        }
        if (!(first instanceof JSONArray) || !(second instanceof JSONArray)) {
            // Mixed or leaf types compare with equals, so an Integer 1 and a Long 1 are unequal,
            // as are an object and an array.
            return first.equals(second);
        }
        JSONArray array = (JSONArray) first;
        JSONArray other = (JSONArray) second;
        if (array.length() != other.length()) {
            return false;
        }
        // Arrays compare position by position, so [1,2] and [2,1] are unequal.
        for (int i = 0; i < array.length(); i++) {
            try {
                if (!areEqual(array.get(i), other.get(i))) {
                    return false;
                }
            } catch (JSONException e) {
                return false;
            }
        }
        return true;
    }
}
