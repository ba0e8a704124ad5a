/*
 * Stores a content source and its plugin id in a MediaItem's request-metadata extras under fixed
 * keys, and reads them back. Clients build tagged items with toMediaItemWithPluginConfiguration,
 * which also records the playing session id. Service plugins re-tag the items they produce with
 * toItemWithServicePluginMetadata, which also sets a service modifier flag. isSupportedByPlugin
 * compares the stored id with a plugin's pluginId, and getPluginSource then reads the source. Both
 * builders use the plugin id as the media URI when none is set.
 */
package ru.renritec.player.mediasession.plugins.content.player

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import ru.renritec.player.core.utils.multiProcessParcelable
import ru.renritec.player.core.utils.putMultiProcessParcelable
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import ru.renritec.player.mediasession.session.setPlayingSessionId

/**
 * @see [isSupportedByPlugin]
 */
fun <T : MediaSessionPlayerContentSource> MediaItem.getPluginSource(clazz: Class<T>): T? {
    // With no extras bundle nothing was stored, so the result is null.
    val extras = requestMetadata.extras ?: return null
    return extras.multiProcessParcelable("PLUGIN_SOURCE_KEY", clazz)
}

internal fun MediaItem.isSupportedByPlugin(identifier: MediaSessionPlayerContentPluginIdentifier): Boolean {
    // Missing extras or a missing key give null, which never equals a plugin id, so such items
    // count as unsupported.
    return requestMetadata.extras?.getString("PLUGIN_IDENTIFIER_KEY") == identifier.pluginId
}

fun MediaItem.toItemWithServicePluginMetadata(source: MediaSessionPlayerContentSource): MediaItem {
    // Если mediaUri не задан, в качестве него используется идентификатор плагина
    val mediaUri = requestMetadata.mediaUri
        ?: Uri.parse(source.pluginId) // FIXME: Заменить на выброс исключения

    // Existing extras are kept and extended; otherwise a new Bundle with room for three entries is
    // used.
    val extras =
        (requestMetadata.extras ?: Bundle(3)).apply {
            addPluginMetadata(source = source)
            putBoolean("PLUGIN_SERVICE_MODIFIER_KEY", true)
        }
    val modifiedMetaData = requestMetadata
        .buildUpon()
        .setExtras(extras)
        .setMediaUri(mediaUri)
        .build()
    return buildUpon()
        .setRequestMetadata(modifiedMetaData)
        .build()
}

/**
 * Преобразует [MediaSessionPlayerContentSource] в [MediaItem], который понимает Plugin из [MediaSession].
 */
internal fun MediaSessionPlayerContentSource.toMediaItemWithPluginConfiguration(playingSessionId: String?): MediaItem {
    val mediaItem = asMediaItem()
    val extras = (mediaItem
        .requestMetadata
        .extras
        ?: Bundle(3)).apply {
        addPluginMetadata(source = this@toMediaItemWithPluginConfiguration)
        // The session id goes into the same extras, so the item carries the session that was
        // current when it was built.
        setPlayingSessionId(playingSessionId)
    }

    val modifiedMetaData = mediaItem
        .requestMetadata
        .buildUpon()
        .setExtras(extras)
        .setMediaUri(mediaItem.requestMetadata.mediaUri ?: Uri.parse(pluginId))
        .build()
    return mediaItem
        .buildUpon()
        .setRequestMetadata(modifiedMetaData)
        .build()
}

/**
 * Добавляет метаданные для поиска плагина в которых содержится [MediaSessionPlayerContentSource].
 */
private fun Bundle.addPluginMetadata(source: MediaSessionPlayerContentSource): Bundle {
    // These keys must match the ones read by isSupportedByPlugin and getPluginSource.
    putString("PLUGIN_IDENTIFIER_KEY", source.pluginId)
    putMultiProcessParcelable("PLUGIN_SOURCE_KEY", source)
    return this
}
