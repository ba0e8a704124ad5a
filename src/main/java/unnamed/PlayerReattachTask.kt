/*
 * Detaches and then reattaches the current player, so observers of attachedPlayer see it set
 * again.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PlayerReattachTask(private val owner: PlayerViewController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Read before clearing, so the same player instance, possibly null, is restored after the
        // 100 ms pause.
        val exoPlayer = owner.playerHolder.player.value as ExoPlayer?
        // Briefly clears the attached player, then sets it again
        owner.playerHolder.attachedPlayer.value = null
        delay(100L)
        owner.playerHolder.attachedPlayer.value = exoPlayer
    }
}
