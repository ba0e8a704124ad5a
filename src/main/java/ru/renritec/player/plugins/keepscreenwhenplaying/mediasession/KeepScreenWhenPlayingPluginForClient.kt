/*
 * Turns player callbacks into keep-screen requests. Once onInit registers this as a listener, each
 * change in playing, play-when-ready or loading recomputes whether playback is active or about to
 * resume after buffering. Sleep is forbidden exactly then. Errors and the idle or ended states
 * release the screen.
 */
package ru.renritec.player.plugins.keepscreenwhenplaying.mediasession

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugins.keepscreenwhenplaying.core.KeepScreenManager

internal class KeepScreenWhenPlayingPluginForClient(
    private val keepScreenManager: KeepScreenManager
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    override fun onInit(player: MediaSessionPlayer) {
        super.onInit(player)
        player.addListener(this)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        setAllowScreenSleep(!player.isPlayingOrWillPlayAfterLoading())
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        setAllowScreenSleep(!player.isPlayingOrWillPlayAfterLoading())
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        setAllowScreenSleep(!player.isPlayingOrWillPlayAfterLoading())
    }

    override fun onPlayerError(error: PlaybackException) {
        setAllowScreenSleep(true)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Buffering and ready are left to the flag callbacks above.
            Player.STATE_IDLE, Player.STATE_ENDED -> setAllowScreenSleep(true)
        }
    }

    private fun setAllowScreenSleep(isAllow: Boolean) {
        keepScreenManager.setAllowScreenSleep(isAllow)
    }

    private fun MediaSessionPlayer.isPlayingOrWillPlayAfterLoading(): Boolean {
        // Loading alone does not count. For example, if playWhenReady is false while buffering
        // after a pause, the screen may sleep.
        return this.isPlaying || (this.isLoading && this.playWhenReady)
    }
}
