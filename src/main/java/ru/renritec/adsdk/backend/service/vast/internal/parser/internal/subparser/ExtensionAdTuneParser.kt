/*
 * Reads the AdTune extension JSON into an AdvertiserInfo, mapping "advertiserInfo" to generalInfo
 * and "token" to erid. Each value goes through takePayload, and a value reading "null" becomes
 * null.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser

import org.json.JSONObject
import ru.renritec.adsdk.backend.service.vast.internal.model.VastData
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.base.ExtensionParser
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.takePayload

/**
 * Распаковывает расширение AdTune из JSON с полями "advertiserInfo" и "token".
 */
internal class ExtensionAdTuneParser : ExtensionParser<VastData.AdvertiserInfo>() {

    private companion object {
        const val TAG = "ExtensionAdTuneParser"
        const val WRAP_PHRASE_INFO = "advertiserInfo"
        const val WRAP_PHRASE_TOKEN = "token"
    }

    override val extensionName: String = "AdTune"

    override fun parse(data: String): VastData.AdvertiserInfo? {
        try {
            val context = JSONObject(data)
            // optString does not throw on a missing key and returns an empty string instead, so
            // absent fields reach takePayload rather than the catch block.
            val info = context.optString(WRAP_PHRASE_INFO).takePayload()
                .let {
                    if (it == null || it == "null") {
                        null
                    } else {
                        it
                    }
                }
            val token = context.optString(WRAP_PHRASE_TOKEN).takePayload()
                .let {
                    if (it == null || it == "null") {
                        null
                    } else {
                        it
                    }
                }

            // The object is built even when both fields end up null. Null is returned only when an
            // exception is caught.
            return VastData.AdvertiserInfo(
                generalInfo = info,
                erid = token,
            )
        } catch (e: Exception) {
            // Unlike the AdCTA and AdTitle parsers, this warning includes the raw data text.
            AdSdkLogger.w(
                tag = TAG,
                message = "расширение adTune ($data) содержит невалидный JSON",
            )
            return null
        }
    }
}
