/*
 * Turns the JSON text of the AdCTA extension into the string from its "name" field, run through
 * takePayload, or null when there is no usable value or the text cannot be parsed.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser

import org.json.JSONObject
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.base.ExtensionParser
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.takePayload

/**
 * Распаковывает значение расширения AdCTA из JSON-поля "name".
 */
internal class ExtensionAdCtaParser : ExtensionParser<String>() {

    private companion object {
        const val TAG = "ExtensionAdCtaParser"
        const val WRAP_PHRASE_NAME = "name"
    }

    override val extensionName: String = "AdCTA"

    override fun parse(data: String): String? {
        try {
            val context = JSONObject(data)
            val wrappedAd = context.getString(WRAP_PHRASE_NAME).takePayload()
            // The literal text "null" counts as no value, so a JSON null or the word "null" in the
            // field yields null.
            return if (wrappedAd == null || wrappedAd == "null") {
                null
            } else {
                wrappedAd
            }
        } catch (e: Exception) {
            // getString throws when "name" is absent, so a missing key also ends up here and is
            // logged as invalid JSON.
            AdSdkLogger.w(
                tag = TAG,
                message = "расширение adCta содержит невалидный JSON",
            )
            return null
        }
    }
}
