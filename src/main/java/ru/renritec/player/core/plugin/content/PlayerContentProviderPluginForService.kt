/*
 * Base class for content-provider plugins. It expands a media item carrying a source of type T
 * into playable items. provideMediaItems checks support and pulls the typed source out via
 * sourceClazz. It then reads a reload flag and delegates to buildMediaItems. Finally it gives each
 * result a URI and writes the plugin's marks into its extras. Identifier members are delegated to
 * identifier.
 */
package ru.renritec.player.core.plugin.content

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import ru.renritec.player.core.plugin.PlayerServicePlugin

/**
 * Плагин
 */
abstract class PlayerContentProviderPluginForService<in T : PlayerContentSource>(
    val identifier: ContentPluginIdentifier,
    private val sourceClazz: Class<T>,
) : PlayerServicePlugin(),
    ContentPluginIdentifier by identifier {

    /**
     * Subclasses produce the items. Reload is passed through unchanged.
     */
    abstract suspend fun buildMediaItems(
        source: T,
        reload: Boolean,
    ): List<MediaItem>

    suspend fun provideMediaItems(
        mediaItem: MediaItem,
    ): List<MediaItem> {
        // Throws IllegalStateException if the support check fails or getPluginSource yields null.
        val source: T = checkNotNull(
            value = mediaItem.takeIf { it.isSupportedByPlugin(this) }
                ?.let {
                    it.getPluginSource(sourceClazz)
                },
            lazyMessage = { "$this not supported current media item" },
        )

        // Missing extras or a missing key both mean no reload.
        val reload = mediaItem.requestMetadata.extras
            ?.getBoolean("RELOAD_FLAG_KEY", false)
            ?: false

        val mediaItems = buildMediaItems(
            source = source,
            reload = reload,
        )

        return mediaItems.map { item ->
            val uri = if (item.requestMetadata.mediaUri != null) {
                // A URI the item already has is kept.
                item.requestMetadata.mediaUri
            } else {
                // Without its own URI, an item gets the source's pluginId parsed as its URI, so
                // every returned item has one.
                Uri.parse(source.pluginId)
            }

            // Метка плагина добавляется и в уже имеющиеся extras
            val metadata =
                (
                    item
                        .requestMetadata
                        .extras
                        ?: Bundle(3)
                    )
                    .apply {
                        // Bundle(3) only presizes for these three keys. An existing extras bundle
                        // is reused and gains them too.
                        putString("PLUGIN_IDENTIFIER_KEY", source.pluginId)
                        putSerializable("PLUGIN_SOURCE_KEY", source)
                        putBoolean("PLUGIN_SERVICE_MODIFIER_KEY", true)
                    }
            // MediaItem and its request metadata are immutable, so both are rebuilt. Only extras
            // and URI change.
            item.requestMetadata
                .buildUpon()
                .setExtras(metadata)
                .setMediaUri(uri)
                .build()
                .let {
                    item.buildUpon()
                        .setRequestMetadata(it)
                        .build()
                }
        }
    }
}
