/*
 * Extension parser for campaignId that returns the extension text exactly as received, with no
 * JSON unpacking.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser

import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.base.ExtensionParser

internal class ExtensionCampaignIdParser : ExtensionParser<String>() {

    override val extensionName: String = "campaignId"

    override fun parse(data: String): String {
        return data
    }
}
