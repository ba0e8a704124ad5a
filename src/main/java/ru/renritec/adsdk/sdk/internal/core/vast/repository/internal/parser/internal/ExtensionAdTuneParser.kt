/*
 * Builds advertiser info from the JSON data of the extension typed "AdTune": "advertiserInfo" is
 * required, while "token" is optional and becomes erid.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal

import org.json.JSONObject
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.common.util.takePayload
import ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base.ExtensionParser
import ru.renritec.adsdk.sdk.internal.core.vast.repository.model.Vast

internal class ExtensionAdTuneParser: ExtensionParser<Vast.AdvertiserInfo>() {
    companion object {
        private const val EXTENSION_NAME = "AdTune"
    }

    override fun parse(data: String): Vast.AdvertiserInfo? = try {
        // getString throws when "advertiserInfo" is missing, and requireNotNull throws when its
        // takePayload result is null; optString does not throw for an absent "token".
        JSONObject(data).let { obj ->
            Vast.AdvertiserInfo(
                generalInfo = requireNotNull(obj.getString("advertiserInfo").takePayload()),
                erid = obj.optString("token").takePayload()
            )
        }
    } catch(e: Exception) {
        // Those failures are logged and reported as null.
        Logger.error("ExtensionAdTuneParser [AdTune][Failure] extension $data with $e")
        null
    }

    override val extensionName: String
        get() = EXTENSION_NAME

}
