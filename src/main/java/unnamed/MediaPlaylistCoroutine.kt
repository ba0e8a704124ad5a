package unnamed

import androidx.media3.common.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [FirstMediaItemCollector] for the given media items on the IO dispatcher and
 * returns its result.
 */
class MediaPlaylistCoroutine(
    private val block: suspend (Any?) -> Unit,
    private val scope: MediaItemCollectorHost,
    private val mediaItems: List<MediaItem>,
) {
    suspend operator fun invoke(): Any? {
        // Suspends until the collector finishes on IO; the result is returned in the caller's
        // context.
        return withContext(Dispatchers.IO) {
            FirstMediaItemCollector(block, scope, mediaItems)()
        }
    }
}
