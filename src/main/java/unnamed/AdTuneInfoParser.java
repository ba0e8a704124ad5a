package unnamed;

import org.json.JSONObject;

public final class AdTuneInfoParser extends AppUtils {
    @Override
    public final String getCtaType() {
        return "AdTune";
    }

    @Override
    public final Object parse(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            AppUtils.optStringOrNull(jSONObject, "advertiserInfo");
            return new AdvertiserData(AppUtils.optStringOrNull(jSONObject, "advertiserName"), AppUtils.optStringOrNull(jSONObject, "advertiserInn"), AppUtils.optStringOrNull(jSONObject, "token"));
        } catch (Exception unused) {
            return null;
        }
    }
}
