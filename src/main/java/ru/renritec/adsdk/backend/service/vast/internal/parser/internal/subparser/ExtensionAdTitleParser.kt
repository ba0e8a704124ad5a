/*
 * Turns the JSON text of the AdTitle extension into the string from its "name" field, run through
 * takePayload, or null when nothing usable is found.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser

import org.json.JSONObject
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.base.ExtensionParser
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.takePayload

internal class ExtensionAdTitleParser : ExtensionParser<String>() {

    private companion object {
        const val TAG = "ExtensionAdTitleParser"
        const val WRAP_PHRASE_NAME = "name"
    }

    override val extensionName: String = "AdTitle"

    override fun parse(data: String): String? {
        try {
            val context = JSONObject(data)
            val wrappedAd = context.getString(WRAP_PHRASE_NAME).takePayload()
            // A result equal to the text "null" is mapped to null, just as a missing result is.
            return if (wrappedAd == null || wrappedAd == "null") {
                null
            } else {
                wrappedAd
            }
        } catch (e: Exception) {
            // getString throws on a missing "name" key, so that case is caught and logged here
            // too.
            AdSdkLogger.w(
                tag = TAG,
                message = "расширение adTitle содержит невалидный JSON",
            )
            return null
        }
    }
}
