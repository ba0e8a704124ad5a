/*
 * Builds a playback time from the timeline window start plus position; when no window start is
 * available, it uses the stored position plus the video's fts.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.playoptionsprovider.PlayOptions

internal suspend fun CoroutineScope.durationCalcCoroutine(owner: PlaybackClock): Long {
    val player = owner.player
    val windowStartMs = runCatching {
        owner.player.N()
            .m(owner.player.x0(), lke(), 0L).e
            // the timeline reports an unknown window start with this marker value
            .takeIf { it != -9223372036854775807L }
    }.getOrNull()
    val position = player.L0()
    // For example, a start of 4000 plus a position of 2000 gives 6; a throw or the marker gives
    // null, which selects the fallback.
    return (windowStartMs?.plus(position))?.div(
        1000L
    ) ?: run {
        val store = (owner as PlayerPlaybackClock).store
        (store.position.state.value as Number).toLong() +
            ((store.playOptions.state.value as? PlayOptions.Video)?.fts ?: 0L)
    }
}
