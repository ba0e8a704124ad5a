package unnamed

import ru.renritec.player.mediasession.PlaybackService
import androidx.media3.common.MediaItem

/**
 * Resolves the entries for the given item: the first registered attacher that
 * matches it handles it. If no attacher matches and the item has a `source`,
 * a fallback is built from it; otherwise the call throws.
 */
internal class PlaybackSessionCoroutine(
    private val service: PlaybackService
) : SuspendFunction1<MediaItem, List<PlaybackUrl>> {

    override suspend fun invoke(item: MediaItem): List<PlaybackUrl> {
        val match = service.sessionCallbacks.attachers.firstOrNull {
            canAttach(item, it)
        }
        if (match == null && item.source == null) {
            throw UnsupportedOperationException()
        }
        if (match == null) {
            return item.resolveFallback()
        }
        // A matching attacher is used even when the item also has a source.
        return match.attachPluginSource(item)
    }
}
