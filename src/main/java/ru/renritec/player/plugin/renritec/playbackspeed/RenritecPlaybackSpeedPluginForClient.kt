/*
 * Keeps the player's speed consistent for the client. On each tracks change it applies the
 * remembered speed, or the default on live items. stopQuickPlayback ends quick playback: it
 * restores the speed held in restoredSpeedAfterQuickPlaybackStopped, clears it, reports the
 * stretch through the analytics tracker and sets isQuickPlaybackEnabled to false. Media item
 * transitions and player errors also call stopQuickPlayback. Callbacks arrive only after onInit
 * registers this class as a listener.
 */
package ru.renritec.player.plugin.renritec.playbackspeed

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin.PlaybackSpeed
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder

class RenritecPlaybackSpeedPluginForClient :
    MediaSessionPlayerClientPlugin(),
    Player.Listener {
    private val isLive: Boolean
        get() = player.isCurrentMediaItemLive

    /**
     * Set outside this class when quick playback starts; while it is null, stopQuickPlayback skips
     * both the restore and the analytics event.
     */
    var restoredSpeedAfterQuickPlaybackStopped: PlaybackSpeed? = null

    val analyticsTracker: PlaybackSpeedAnalyticsTracker by lazy {
        PlaybackSpeedAnalyticsTracker(player.playerEventsHolder())
    }

    var selectedPlaybackSpeed: PlaybackSpeed =
        PlaybackSpeed.SPEED_DEFAULT

    private val isQuickPlaybackEnabledInternal = MutableStateFlow(false)
    val isQuickPlaybackEnabled: StateFlow<Boolean> =
        isQuickPlaybackEnabledInternal.asStateFlow()

    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    fun stopQuickPlayback() {
        restoredSpeedAfterQuickPlaybackStopped
            ?.also { setPlaybackSpeed(it) }
            ?.also { restoredSpeedAfterQuickPlaybackStopped = null }
            ?.also { analyticsTracker.trackEndFastPlayback(player.currentPosition) }
        isQuickPlaybackEnabledInternal.value = false
    }

    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        // Live items still change speed but do not overwrite the remembered choice, so the earlier
        // non-live speed comes back on the next non-live tracks change.
        if (!isLive) selectedPlaybackSpeed = speed
        player.setPlaybackSpeed(speed.value)
    }

    fun getCurrentSpeed(): PlaybackSpeed? {
        return PlaybackSpeed.getByValue(player.playbackParameters.speed)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        stopQuickPlayback()
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        if (isLive) {
            setPlaybackSpeed(PlaybackSpeed.SPEED_DEFAULT)
        } else {
            setPlaybackSpeed(selectedPlaybackSpeed)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        stopQuickPlayback()
    }
}
