/*
 * Passes the ownerId extension's data through as is; type matching and takePayload happen in the
 * base class lookup.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal

import ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base.ExtensionParser

internal class ExtensionOwnerIdParser: ExtensionParser<String>() {

    override val extensionName: String
        get() = "ownerId"

    override fun parse(data: String): String = data
}
