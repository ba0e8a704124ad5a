package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.base

import ru.renritec.adsdk.backend.service.vast.datasource.model.Extension
import ru.renritec.adsdk.common.util.takePayload

/**
 * Парсер и маппер данных из поля extension
 */
internal abstract class ExtensionParser<T> {

    abstract val extensionName: String

    /**
     * Only the first extension whose type matches extensionName, ignoring case, is parsed.
     * Null or empty input, or no match, gives null.
     */
    fun parse(data: List<Extension>?): T? = when {
        data.isNullOrEmpty() -> null
        else -> data.firstOrNull { extension ->
            extension.type.contentEquals(extensionName, ignoreCase = true)
        }
            ?.data
            ?.takePayload()
            ?.let(::parse)
    }

    abstract fun parse(data: String): T?
}
