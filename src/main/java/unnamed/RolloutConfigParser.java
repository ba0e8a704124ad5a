/*
 * Converts rollout assignments between JSON, RolloutData and a built RolloutResult. parseRollout
 * reads the five required fields from a JSON string. toRolloutData, reached through a RolloutData
 * instance, builds the result and returns null when a required id is missing. The static codec is
 * created at class load, with the same adapter registered for both classes.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutConfigParser {

    public static final RolloutCodec rolloutCodec;

    static {
        TypeAdapterRegistry registry = new TypeAdapterRegistry();
        registry.registerTypeAdapter(RolloutConfigParser.class, ObjectAdapter.INSTANCE);
        registry.registerTypeAdapter(RolloutData.class, ObjectAdapter.INSTANCE);
        rolloutCodec = new RolloutCodec(registry, (byte) 19);
    }

    /**
     * Throws JSONException for malformed JSON, or when any of the five keys is missing or has the
     * wrong type.
     */
    public static RolloutData parseRollout(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String rolloutId = jsonObject.getString("rolloutId");
        String parameterKey = jsonObject.getString("parameterKey");
        String parameterValue = jsonObject.getString("parameterValue");
        String variantId = jsonObject.getString("variantId");
        long tplVer = jsonObject.getLong("templateVersion");
        // Values longer than 256 characters are cut to their first 256, so a 300-character value
        // keeps characters 0 to 255.
        if (parameterValue.length() > 256) {
            parameterValue = parameterValue.substring(0, 256);
        }
        return new RolloutData(rolloutId, parameterKey, parameterValue, variantId, tplVer);
    }

    public final RolloutResult toRolloutData() {
        RolloutResultBuilder bldr = new RolloutResultBuilder();
        // The cast requires this object to be a RolloutData. Any other subclass fails with a
        // ClassCastException.
        String varId = ((RolloutData) this).variantId;
        // variantId is checked before rolloutId, so when both are null only the variantId message
        // is passed to io.sentry.f.b.
        if (varId != null) {
            String rolloutId = ((RolloutData) this).rolloutId;
            if (rolloutId != null) {
                RolloutKey key = new RolloutKey(rolloutId, varId);
                bldr.rolloutKey = key;
                bldr.setParameterKey(((RolloutData) this).parameterKey);
                bldr.parameterValue = ((RolloutData) this).parameterValue;
                bldr.setTemplateVersion(((RolloutData) this).templateVersion);
                return bldr.build();
            }
            io.sentry.f.b("Null rolloutId");
            return null;
        } else {
            io.sentry.f.b("Null variantId");
        }
        return null;
    }
}
