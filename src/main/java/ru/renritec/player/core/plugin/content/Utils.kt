/*
 * Stores and reads a plugin's content source inside a MediaItem's request-metadata extras, keyed
 * with the plugin id so each plugin recognises only its own items.
 */
package ru.renritec.player.core.plugin.content

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import ru.renritec.player.core.utls.serializable

fun <T : PlayerContentSource> MediaItem.getPluginSource(clazz: Class<T>): T? =
    requestMetadata.extras?.serializable(
        "PLUGIN_SOURCE_KEY",
        clazz = clazz,
    )

/**
 * False when extras are missing, since null never equals a String pluginId.
 */
fun MediaItem.isSupportedByPlugin(identifier: ContentPluginIdentifier): Boolean =
    requestMetadata.extras?.getString("PLUGIN_IDENTIFIER_KEY") == identifier.pluginId

fun MediaItem.toItemWithServicePluginMetadata(source: PlayerContentSource): MediaItem {
    // Keeps an existing media URI and falls back to one parsed from the plugin id; existing extras
    // are reused and amended in place.
    val mediaUri = requestMetadata.mediaUri ?: Uri.parse(source.pluginId)
    val extras = requestMetadata.extras ?: Bundle(3)
    extras.addPluginMetadata(source)
    // Marks items that went through this conversion, unlike toServicePluginMediaItem, which omits
    // this flag.
    extras.putBoolean("PLUGIN_SERVICE_MODIFIER_KEY", true)
    return buildUpon()
        .setRequestMetadata(
            requestMetadata.buildUpon()
                .setExtras(extras)
                .setMediaUri(mediaUri)
                .build()
        )
        .build()
}

fun PlayerContentSource.toServicePluginMediaItem(): MediaItem {
    val extras = Bundle(2)
        .addPluginMetadata(this)

    return MediaItem.Builder()
        .setRequestMetadata(
            MediaItem.RequestMetadata.Builder()
                .setExtras(extras)
                .setMediaUri(Uri.parse(pluginId))
                .build()
        )
        .build()
}

private fun Bundle.addPluginMetadata(source: PlayerContentSource): Bundle {
    putSerializable("PLUGIN_SOURCE_KEY", source)
    putString("PLUGIN_IDENTIFIER_KEY", source.pluginId)
    return this
}
