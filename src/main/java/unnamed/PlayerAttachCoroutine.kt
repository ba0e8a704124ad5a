/*
 * Logs the attach with the player's hash code as the tag, then sets the player as the holder's
 * primary one.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer

class PlayerAttachCoroutine(private val owner: PlayerAttachOwner, private val player: ExoPlayer) {
    fun run() {
        PlayerLogs.reporter().error(player.hashCode().toString()) { "attach player" }
        owner.holder.primary.set(player)
    }
}
