/*
 * Parses the JSON body of the extension named "AdTune" into an AdvertiserData built from the
 * advertiserName, advertiserInn and token values. The result is returned as a plain Object.
 */
package unnamed;

import org.json.JSONObject;

public final class AdTuneInfoParser extends ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base.ExtensionParser {
    @Override
    public final String getExtensionName() {
        return "AdTune";
    }

    @Override
    public final Object parse(String json) {
        // Any exception from parsing or from building the result is swallowed and turns into null,
        // so callers must handle a null result.
        try {
            JSONObject jSONObject = new JSONObject(json);
            AppUtils.optStringOrNull(jSONObject, "advertiserInfo");
            return new AdvertiserData(AppUtils.optStringOrNull(jSONObject, "advertiserName"), AppUtils.optStringOrNull(jSONObject, "advertiserInn"), AppUtils.optStringOrNull(jSONObject, "token"));
        } catch (Exception unused) {
            return null;
        }
    }
}
