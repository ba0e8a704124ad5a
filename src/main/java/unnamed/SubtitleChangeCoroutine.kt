/*
 * Sends a CHANGED_SUBTITLES command with the given bundle to the player that the host provides as
 * a PlayerAwareComponent.
 */
package unnamed

import android.os.Bundle

object SubtitleChangeCoroutine {
    suspend fun changeSubtitles(host: SubtitleHost, subtitleBundle: Bundle) {
        val component: PlayerAwareComponent = host

        val defaultTrack = SubtitleHost.defaultTrack
        val player = component.getPlayer3()
        player.commands.sendCommand("CHANGED_SUBTITLES", subtitleBundle)
    }
}
