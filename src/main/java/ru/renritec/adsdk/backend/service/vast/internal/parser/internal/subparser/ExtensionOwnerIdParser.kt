/*
 * Extension parser for ownerId that returns the extension text unchanged, with no JSON unpacking
 * or null mapping.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser

import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.base.ExtensionParser

internal class ExtensionOwnerIdParser : ExtensionParser<String>() {

    override val extensionName: String = "ownerId"

    override fun parse(data: String): String {
        return data
    }
}
