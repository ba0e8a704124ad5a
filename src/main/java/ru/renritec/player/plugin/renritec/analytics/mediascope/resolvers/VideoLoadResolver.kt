/*
 * Reports initial data for a media item only when the item differs from the last one reported,
 * computing that data on the Default dispatcher.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers

import androidx.media3.common.MediaItem
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource.PlayerEventsSource
import ru.renritec.player.plugin.renritec.analytics.mediascope.getInitialData

/**
 * Определяет необходимость обновления информации о текущем видео
 */
internal class VideoLoadResolver(
    @JvmField val onVideoLoaded: (PlayerEventsSource.VideoInitialData) -> Unit
) {

    @JvmField
    val prevPlayingMediaItem = AtomicReference<MediaItem?>()

    suspend fun onGetMediaItem(mediaItem: MediaItem?) {
        // Comparison uses MediaItem equality, and a null item matches a null previous item.
        if (prevPlayingMediaItem.get() == mediaItem) {
            return
        }
        val data = withContext(Dispatchers.Default) {
            mediaItem?.getInitialData()
        }
        // When there is no data, the previous item is left as it was, so the same item is tried
        // again on the next call.
        data ?: return
        prevPlayingMediaItem.set(mediaItem)
        onVideoLoaded(data)
    }

    fun onVideoSessionEnded() {
        // After this, the same item counts as new and is reported again.
        prevPlayingMediaItem.set(null)
    }
}
