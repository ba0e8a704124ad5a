/*
 * Reads the ad title from the "name" field of the JSON data in the extension typed "AdTitle",
 * which the base class finds and passes in.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal

import org.json.JSONObject
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.common.util.takePayload
import ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base.ExtensionParser

internal class ExtensionAdTitleParser: ExtensionParser<String>() {

    companion object {
        private const val EXTENSION_NAME = "AdTitle"
    }

    override val extensionName: String
        get() = EXTENSION_NAME

    override fun parse(data: String): String? = try {
        JSONObject(data)
            .getString("name")
            .takePayload()
    } catch(e: Exception) {
        // Any failure, including malformed JSON or a missing "name" key, is logged with the data
        // and gives null.
        Logger.error("ExtensionAdTitleParser [AdTitle][Failure] extension $data with $e")
        null
    }

}
