/*
 * Base for parsers that pick one VAST extension by its type name and convert its data with the
 * subclass's string parse.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base

import ru.renritec.adsdk.sdk.internal.common.util.takePayload
import ru.renritec.adsdk.sdk.internal.core.vast.datasource.model.Extension

/**
 * Базовый парсер extension тэга
 */
internal abstract class ExtensionParser<T> {
    abstract val extensionName: String
    abstract fun parse(data: String): T?

    fun parse(extensions: List<Extension>?): T? {
        return when {
            // A null or empty list, no matching type, null data or a null takePayload result each
            // give null; with duplicate types only the first match is used.
            extensions.isNullOrEmpty() -> null
            else -> extensions
                .find { it.type.contentEquals(extensionName, ignoreCase = true) }
                ?.data
                ?.takePayload()
                ?.let {
                    // The String argument resolves to the abstract overload, not this list
                    // version.
                    parse(it)
                }
        }
    }
}
