/*
 * Converts media3 player callbacks into analytics events and publishes them on a shared flow.
 * Registered as a Player.Listener, each relevant callback builds a PlayerSourceEvents value and
 * passes it to sendEvent, which launches a coroutine in scope to emit into internalFlow.
 * pipModeProvider, scope and internalFlow are lateinit, so they must be assigned before any
 * callback arrives or reading them throws. prevIsPlaying links three callbacks: it is armed on the
 * ready state, cleared on item transition, and consulted on isPlaying changes to decide whether a
 * play/pause change counts as user-driven.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.PipModeProvider
import ru.renritec.player.mediasession.MediaSessionPlayer

internal class PlayerEventsSource : Player.Listener {
    lateinit var pipModeProvider: PipModeProvider
    lateinit var scope: CoroutineScope
    lateinit var internalFlow: MutableSharedFlow<PlayerSourceEvents>

    /**
     * Nullable, so session commands and the ready-state snapshot do nothing until a player is
     * attached.
     */
    var player: MediaSessionPlayer? = null

    /**
     * Starts at -1, which matches no Player.STATE_* constant, so the first reported state always
     * counts as a change.
     */
    var prevPlaybackState: Int = -1
    /**
     * While this stays true, the quality-change handler stores quality in cachedQuality instead of
     * emitting it.
     */
    var isOptionsNotLoaded = true
    /**
     * Holds the latest quality seen while options were not loaded; null when nothing is pending.
     */
    var cachedQuality: PlayerSourceEvents.VideoQuality? = null

    /**
     * Cached prev value to detect change.
     */
    var prevIsPlaying: Boolean? = null

    /**
     * Set when playWhenReady changed because the media item ended.
     */
    var isVideoEnded: Boolean = false

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != prevPlaybackState) {
            prevPlaybackState = playbackState

            // Taking a playWhenReady baseline on entering READY lets onIsPlayingChanged detect
            // changes, and a repeated READY report is skipped above so it does not reset the
            // baseline.
            if (playbackState == Player.STATE_READY) {
                // reset event params
                prevIsPlaying = player?.playWhenReady
            }
        }
    }

    internal fun onVideoStarted() {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // User play/pause detection waits for the next ready state of the new item
        prevIsPlaying = null
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)
        sendEvent(PlayerSourceEvents.VolumeChanged(volume))
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        // A null baseline means no ready state has been seen for the current item, so no user
        // event is sent. Example: baseline true, isPlaying false, so the user check runs and the
        // baseline becomes false. PlayPauseChanged below is sent either way.
        if (prevIsPlaying != null && prevIsPlaying != isPlaying) {
            sendPlayPauseChangedByUserEventIfNeed(isPlaying)
            prevIsPlaying = isPlaying
        }

        sendEvent(PlayerSourceEvents.PlayPauseChanged(isPlaying))
    }

    fun sendPlayPauseChangedByUserEventIfNeed(isPlaying: Boolean) {
        // Play/pause changes reported while buffering are not counted as user actions.
        if (player?.playbackState == Player.STATE_BUFFERING) {
            return
        }

        if (!isVideoEnded && pipModeProvider.isPipModeFlow) {
            sendEvent(PlayerSourceEvents.PlayPauseChangedByUser(isPlaying))
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        sendEvent(PlayerSourceEvents.SpeedChanged(playbackParameters.speed))
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        // Overwritten on every playWhenReady change, so it is true only until the next change with
        // a different reason.
        isVideoEnded = reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM
    }

    /**
     * Emission runs inside launch because emit may suspend, and this method returns the Job at
     * once without waiting.
     */
    fun sendEvent(event: PlayerSourceEvents): Job = scope.launch {
        internalFlow.emit(event)
    }

    fun sendPlayerCommand(commandName: String) {
        // The command always goes out on the main dispatcher, whatever thread the caller is on.
        scope.launch(Dispatchers.Main) {
            player?.sendCommand(commandName, Bundle.EMPTY)
        }
    }

    /**
     * Gives named accessors over a pair of video id and its stats.
     */
    @JvmInline
    value class VideoInitialData(val data: Pair<String, List<PlayerStat>>) {
        val videoId: String
            get() = data.first
        val stats: List<PlayerStat>
            get() = data.second
    }
}
