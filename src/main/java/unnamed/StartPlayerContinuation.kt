/*
 * Launches PlayerAttachCoroutine for the given ExoPlayer in the current attacher's scope through
 * uo8.Q.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer

suspend fun startPlayer(exoPlayer: ExoPlayer) {
    PlayerEnvironment.current
    val attacher = PlayerComponents.current.attacher
    uo8.Q(attacher.scope, null, null, PlayerAttachCoroutine(attacher, exoPlayer, null), 3)
}
