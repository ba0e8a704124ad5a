/*
 * Keeps plugin routing data in a MediaItem's request-metadata extras Bundle: the plugin id, the
 * parcelled source, a request type and, for items that still need fetching, a random transaction
 * id. addPluginMetadata writes these under private keys, and the MediaItem readers look them up by
 * the same keys. When extras are missing, readers return null, false or no plugin.
 * toMediaItemAfterFetched marks an item as REQUESTED and leaves the rest of the item unchanged.
 */
package ru.renritec.player.merging.plugins.utils

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import java.util.UUID
import ru.renritec.player.core.utils.multiProcessParcelable
import ru.renritec.player.core.utils.putMultiProcessParcelable
import ru.renritec.player.merging.plugins.MergingPlayerPluginIdentifier
import ru.renritec.player.merging.plugins.content.MergingPlayerContentPlugin
import ru.renritec.player.merging.plugins.content.MergingPlayerContentSource

private const val PLUGIN_SOURCE_KEY = "PLUGIN_SOURCE_KEY"
private const val PLUGIN_IDENTIFIER_KEY = "PLUGIN_IDENTIFIER_KEY"
private const val PLUGIN_REQUEST_TRANSACTION_KEY = "PLUGIN_REQUEST_TRANSACTION_KEY"
private const val PLUGIN_REQUEST_TYPE_KEY = "PLUGIN_REQUEST_TYPE_KEY"

internal fun MediaItem.toMediaItemAfterFetched(source: MergingPlayerContentSource): MediaItem {
    val metadata = requestMetadata.buildUpon()
        .setExtras(
            (requestMetadata.extras ?: Bundle(4)).apply {
                addPluginMetadata(source, SourceRequestType.REQUESTED)
            },
        )
        .setMediaUri(requestMetadata.mediaUri ?: Uri.parse(source.pluginId))
        .build()
    return buildUpon()
        .setRequestMetadata(metadata)
        .build()
}

internal fun <T : MergingPlayerContentSource> MediaItem.getPluginSource(clazz: Class<T>): T? {
    return requestMetadata.extras?.multiProcessParcelable(PLUGIN_SOURCE_KEY, clazz)
}

internal fun MediaItem.isSupportedByPlugin(identifier: MergingPlayerPluginIdentifier): Boolean {
    val pluginId = requestMetadata.extras?.getString(PLUGIN_IDENTIFIER_KEY)
    return pluginId == identifier.pluginId
}

internal fun MediaItem.hasRequestTransactionId(): Boolean {
    return requestMetadata.extras?.containsKey(PLUGIN_REQUEST_TRANSACTION_KEY) == true
}

internal fun MediaItem.getRequestTransactionId(): String? {
    return requestMetadata.extras?.getString(PLUGIN_REQUEST_TRANSACTION_KEY)
}

/**
 * Throws IllegalArgumentException when no transaction id is stored.
 */
internal fun MediaItem.getRequireRequestTransactionId(): String {
    return requireNotNull(getRequestTransactionId())
}

/**
 * Each call overwrites any previous id with a new random UUID.
 */
internal fun Bundle.setTransactionId() {
    putString(PLUGIN_REQUEST_TRANSACTION_KEY, UUID.randomUUID().toString())
}

internal fun MediaItem.findSupportedPlugin(
    plugins: List<MergingPlayerContentPlugin<*>>,
): MergingPlayerContentPlugin<*>? {
    // On duplicate plugin ids the first plugin in list order wins.
    val pluginId = requestMetadata.extras?.getString(PLUGIN_IDENTIFIER_KEY) ?: return null
    return plugins.firstOrNull { it.pluginId == pluginId }
}

internal fun MediaItem.isRequireFetchingSource(): Boolean {
    return requestMetadata.extras?.getRequestType() == SourceRequestType.REQUIRE_REQUEST
}

internal fun Bundle.addPluginMetadata(
    source: MergingPlayerContentSource,
    requestType: SourceRequestType,
): Bundle {
    // The enum is stored as its id, and getRequestType maps it back.
    putInt(PLUGIN_REQUEST_TYPE_KEY, requestType.id)
    putString(PLUGIN_IDENTIFIER_KEY, source.pluginId)
    putMultiProcessParcelable(PLUGIN_SOURCE_KEY, source)
    // Only REQUIRE_REQUEST gets a transaction id; REQUESTED leaves whatever id is already there.
    if (requestType == SourceRequestType.REQUIRE_REQUEST) {
        setTransactionId()
    }
    return this
}

internal fun Bundle.getRequestType(): SourceRequestType {
    // A missing key and an id with no matching entry (for example 7 if no entry uses 7) both give
    // NONE.
    val typeId = getInt(PLUGIN_REQUEST_TYPE_KEY, SourceRequestType.NONE.id)
    return SourceRequestType.entries.firstOrNull { it.id == typeId } ?: SourceRequestType.NONE
}
