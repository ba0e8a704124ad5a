/*
 * Emits "resume" or "pause" through trackEvent when the player's playing state changes during an
 * ad, while registered as a player listener between startTracking and stopTracking.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adevent.internal

import androidx.media3.common.Player

internal class PlayPauseTracker(
    private val player: Player,
    private val trackEvent: (String) -> Unit
) : Player.Listener {

    fun startTracking() {
        player.addListener(this)
    }

    fun stopTracking() {
        player.removeListener(this)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        // Playing-state changes outside ad playback, such as in content, produce no event.
        if (!player.isPlayingAd) {
            return
        }

        if (isPlaying) {
            trackEvent("resume")
        } else {
            trackEvent("pause")
        }
    }

}
