/*
 * Checks the playback session against the first media item, then returns block's result for that
 * item; an empty list throws NoSuchElementException.
 */
package unnamed

import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope

class FirstMediaItemCollector(
    private val block: suspend (MediaItem) -> Any?,
    private val owner: PlaybackSessionTracker,
    private val mediaItems: List<MediaItem>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        val firstItem = mediaItems.first()
        owner.checkPlaybackSession(firstItem)
        return block.invoke(firstItem)
    }
}
