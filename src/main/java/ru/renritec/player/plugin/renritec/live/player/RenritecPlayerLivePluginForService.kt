/*
 * Works out whether the current item is not live, live, or live with DVR, and sends each change to
 * the client plugin as a command string. The last sent type, set by updateLiveStateIfNeeded,
 * decides two things: whether resuming jumps back to the default position, and, at each
 * playback-state change, whether the shared RenritecLoadControl keeps loading while paused.
 */
package ru.renritec.player.plugin.renritec.live.player

import androidx.media3.common.Player
import androidx.media3.common.Timeline

import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import com.player.plugin.renritec.live.VideoLiveType

/**
 * Плагин для отслеживания live-состояния проигрываемого контента.
 *
 * Подключается на сервер.
 */
internal class RenritecPlayerLivePluginForService(
    private val loadControl: RenritecLoadControl,
) : MediaSessionPlayerServicePlugin(), Player.Listener{

    /**
     * Последнее отправленное live-состояние текущего контента.
     */
    private var currentVideoLiveType: VideoLiveType? = null

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        player.addListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Timeline changes during an ad are skipped, so the type is not worked out from ad
        // playback.
        if (player.isPlayingAd) {
            return
        }

        updateLiveStateIfNeeded()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // При возобновлении live без DVR возвращаемся к живой позиции
        if (playWhenReady && currentVideoLiveType == VideoLiveType.Live) {
            player.seekToDefaultPosition()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super<Player.Listener>.onPlaybackStateChanged(playbackState)
        // Loading while paused stops only for Live without DVR in STATE_READY; for example,
        // NotLive and LiveWithDvr keep it on, and so does Live while buffering.
        loadControl.shouldLoadOnPause = currentVideoLiveType != VideoLiveType.Live
                || playbackState != Player.STATE_READY
    }

    fun updateLiveStateIfNeeded() {
        val videoLiveState = when {
            !player.isCurrentMediaItemLive -> VideoLiveType.NotLive
            player.isCurrentContentDvr -> VideoLiveType.LiveWithDvr
            else -> VideoLiveType.Live
        }

        // currentVideoLiveType starts null, so the first check always sends an event; after that,
        // only changes are sent.
        if (videoLiveState != currentVideoLiveType) {
            sendPluginEvent(videoLiveState.toPluginEvent())
            currentVideoLiveType = videoLiveState
        }
    }

    private val Player.isCurrentContentDvr: Boolean
        get() = currentMediaItem?.getPlayOptions()?.isDVR() == true


    private fun PlayOptions.isDVR(): Boolean? {
        if (this !is PlayOptions.Video) {
            return false
        }
        // A video with no HLS live streams yields null, which isCurrentContentDvr treats as not
        // DVR.
        return this.liveStreams.hls.firstOrNull()?.isDvr
    }

    private fun VideoLiveType.toPluginEvent(): String = when(this) {
        VideoLiveType.NotLive -> "not_live"
        VideoLiveType.Live -> "live"
        VideoLiveType.LiveWithDvr -> "dvr"
    }
}
