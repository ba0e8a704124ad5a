package unnamed;

import org.json.JSONObject;

public final class AdTitleParser extends AppUtils {
    @Override
    public final String getCtaType() {
        return "AdTitle";
    }

    @Override
    public final Object parse(String raw) {
        // Any exception while parsing yields null instead of propagating.
        try {
            return AppUtils.safeGetString(new JSONObject(raw), "name");
        } catch (Exception unused) {
            return null;
        }
    }
}
