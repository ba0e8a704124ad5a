/*
 * Parses the "AdTitle" extension by reading the raw text as a JSON object and passing its "name"
 * string through StringUtilsKt.takePayload; malformed JSON or a missing "name" key makes parse
 * return null.
 */
package unnamed;

import org.json.JSONObject;

public final class AdTitleParser extends ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base.ExtensionParser {
    @Override
    public final String getExtensionName() {
        return "AdTitle";
    }

    @Override
    public final Object parse(String raw) {
        try {
            return ru.renritec.adsdk.sdk.internal.common.util.StringUtilsKt.takePayload(new JSONObject(raw).getString("name"));
        } catch (Exception unused) {
            return null;
        }
    }
}
