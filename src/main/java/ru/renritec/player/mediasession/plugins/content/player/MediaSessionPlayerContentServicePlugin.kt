package ru.renritec.player.mediasession.plugins.content.player

import androidx.media3.common.MediaItem
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.mediasession.utils.getReloadFlag

/**
 * Реализует соответствие между [MediaSessionPlayerContentSource] и [MediaItem].
 *
 * @param identifier идентификатор плагина.
 * @param sourceClazz класс [MediaSessionPlayerContentSource] для которой плагин является провайдером [MediaItem]
 */
abstract class MediaSessionPlayerContentServicePlugin<T : MediaSessionPlayerContentSource>(
    identifier: MediaSessionPlayerContentPluginIdentifier,
    private val sourceClazz: Class<T>
) : MediaSessionPlayerServicePlugin(), MediaSessionPlayerContentPluginIdentifier by identifier {

    fun isSupportedMediaItem(mediaItem: MediaItem): Boolean {
        return mediaItem.isSupportedByPlugin(identifier = this)
    }

    /**
     * Takes a media item and return a list of [MediaItem].
     *
     * @param mediaItem The [MediaItem] with a configuration that must be resolved to a list of playable media items.
     * @return список готовых к вопроизведению [MediaItem].
     */
    suspend fun provideMediaItems(mediaItem: MediaItem): List<MediaItem> {
        // Throws IllegalStateException when the item is not tagged with this plugin's id or
        // carries no readable source. Check isSupportedMediaItem first to avoid this.
        val source = mediaItem.takeIf { it.isSupportedByPlugin(identifier = this) }
            ?.getPluginSource(sourceClazz)
            ?: error("$this not supported current media item")

        // The reload flag comes from the incoming item and is handed unchanged to the subclass.
        val isReloadFlag = mediaItem.getReloadFlag()

        // Every resolved item is re-tagged with the same source, so each result stays matched to
        // this plugin. An empty result stays empty.
        return provideMediaItemsBySource(source, isReloadFlag).map {
            it.toItemWithServicePluginMetadata(source = source)
        }
    }

    abstract suspend fun provideMediaItemsBySource(
        source: T,
        isReload: Boolean
    ): List<MediaItem>
}
