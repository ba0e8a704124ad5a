/*
 * Extension parser for the extension named "AdId"; it returns the raw extension text unchanged as
 * the parsed value.
 */
package unnamed;

public final class AdIdKey extends ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base.ExtensionParser {
    @Override
    public final Object parse(String str) {
        return str;
    }

    @Override
    public final String getExtensionName() {
        return "AdId";
    }
}
