/*
 * Runs a mapping of the media items, with a transform built from the tracker and block, inside
 * coroutineScope, which waits for its children, then converts the outcome to a list.
 */
package unnamed

import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class MediaItemsCollector(
    private val block: Function2<*, *, *>,
    private val owner: PlaybackSessionTracker,
    private val mediaItems: List<MediaItem>
) : suspend (CoroutineScope) -> List<Any?> {

    override suspend fun invoke(scope: CoroutineScope): List<Any?> {
        return coroutineScope(
            MediaItemsMapping(mediaItems, MediaItemTransform(owner, block))
        ).toResultList()
    }
}
