/*
 * Turns player callbacks into events on the shared holder. Playing, buffering, volume and subtitle
 * changes go into playerEvents through tryEmit. Repeats and reaching the end of an item go through
 * sendEventToPlayer. Every media item transition re-arms the end-of-item message for the current
 * item. Subtitle events are sent only when the selected text track differs from the last one sent.
 */
package ru.renritec.player.plugin.renritec.playerevents.internal

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

/**
 * Слушает плеер и при необходимости кидает события обратно.
 */
internal class RenritecPlayerEventPluginForService(
    private val playerEventsHolder: RenritecPlayerEventsHolder
) : MediaSessionPlayerServicePlugin(), Player.Listener {
    /**
     * The pending end-of-item message, kept so that the next transition can cancel it before
     * posting a new one.
     */
    private var message: PlayerMessage? = null
    /**
     * Starts null, so the first tracks change always emits.
     */
    private var lastSubtitles: PlayerEvent.Subtitles? = null

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        super.onInit(playbackService, player)
        player.addListener(this)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Runs before the repeat check, so the message is re-armed on every transition reason.
        sendVideoEndedMsg()

        when (reason) {
            Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT -> {
                if (mediaItem != null) {
                    playerEventsHolder.sendEventToPlayer(RenritecPlayerEvent.ShortsVideoRepeated)
                    playerEventsHolder.sendEventToPlayer(RenritecPlayerEvent.VideoPlayedAgain)
                }
            }
        }
    }

    // The playback events the options analytics events source reads from the holder's playerEvents.
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playerEventsHolder.playerEvents.tryEmit(PlayerEvent.PlayingChanged(isPlaying))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_BUFFERING) {
            // Position and duration come from the selected underlying player, not from the merging
            // wrapper.
            val player = player.selectedPlayer
            playerEventsHolder.playerEvents.tryEmit(
                PlayerEvent.Buffering(player.currentPosition, player.duration)
            )
        }
    }

    override fun onVolumeChanged(volume: Float) {
        playerEventsHolder.playerEvents.tryEmit(
            PlayerEvent.MuteChanged(PlayerEvent.Volume(volume, volume == 0f))
        )
    }

    override fun onTracksChanged(tracks: Tracks) {
        // The selected text track, or none when subtitles are off.
        val format = tracks.groups
            .firstOrNull { it.type == C.TRACK_TYPE_TEXT && it.isSelected }
            ?.let { group -> (0 until group.length).firstOrNull { group.isTrackSelected(it) }?.let { group.getTrackFormat(it) } }
        val subtitles = PlayerEvent.Subtitles(format?.id, format?.language, format?.label)
        if (subtitles != lastSubtitles) {
            lastSubtitles = subtitles
            playerEventsHolder.playerEvents.tryEmit(subtitles)
        }
    }

    fun sendVideoEndedMsg() {
        // Cancelling first keeps at most one pending message from this plugin.
        message?.cancel()
        val player = player.selectedPlayer
        // Messages exist only for ExoPlayer, so for any other player the message is null and no
        // end event is sent. Long.MIN_VALUE is Media3's end-of-source time, so the message is
        // delivered when playback reaches the end of that item. Because it is not deleted after
        // delivery, it can fire again if the same item ends once more.
        message = (player as? ExoPlayer)?.let { exoPlayer ->
            exoPlayer.createMessage { _, _ ->
                playerEventsHolder.sendEventToPlayer(RenritecPlayerEvent.VideoWatchedTillEnd)
            }.setLooper(Looper.getMainLooper())
                .setPosition(exoPlayer.currentMediaItemIndex, Long.MIN_VALUE)
                .setDeleteAfterDelivery(false)
                .send()
        }
    }
}
