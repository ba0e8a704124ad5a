package ru.renritec.player.plugin.renritec.trackselector

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mediaitem.MediaItemUtils
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.utils.toBundle
import ru.renritec.player.plugin.renritec.trackselector.utils.toVideoQuality
import serviceplugin.BasePlaybackServicePlugin
import subtitlesusecase.GetStartedSubtitlesUseCase
import subtitlesusecase.SetStartedSubtitlesUseCase
import trackutils.SubtitlesBundleUtils
import trackutils.TrackSelectionUtils
import videoqualityusecase.GetLastRoundedVideoQualityUseCase
import videoqualityusecase.GetStartedVideoQualityUseCase
import videoqualityusecase.SetStartedVideoQualityUseCase

class RenritecPlayerTrackSelectorPluginForService(
    private val setStartedSubtitlesUseCase: SetStartedSubtitlesUseCase,
    private val getStartedSubtitlesUseCase: GetStartedSubtitlesUseCase,
    private val getStartedVideoQualityUseCase: GetStartedVideoQualityUseCase,
    private val getLastRoundedVideoQualityUseCase: GetLastRoundedVideoQualityUseCase,
    private val setStartedVideoQualityUseCase: SetStartedVideoQualityUseCase,
) : BasePlaybackServicePlugin(), Player.Listener {

    /**
     * Starts true, so no stored track is applied until a transition or discontinuity clears it.
     */
    private var tracksReady: Boolean = true

    private val sessionCommands = listOf(
        SessionCommand(SUBTITLES_LANGUAGE_CHANGED_COMMAND, Bundle.EMPTY),
        SessionCommand(VIDEO_QUALITY_CHANGED_COMMAND, Bundle.EMPTY)
    )

    override fun onTracksChanged(tracks: Tracks) {
        // Waits for a non-empty track list outside an ad, so the stored subtitles and quality are
        // picked from the content's tracks.
        if (!tracksReady && tracks.groups.isNotEmpty() && !player.isPlayingAd) {
            val startedSubtitles = getStartedSubtitlesUseCase(tracks)
            val startedVideoQuality = getStartedVideoQualityUseCase(tracks)
            val initialTracks = listOfNotNull<PlayerTrack>(
                startedSubtitles,
                startedVideoQuality
            )

            // Set before applying, so a track change caused by applying does not run this block
            // again.
            tracksReady = true

            TrackSelectionUtils.applyTracks(player, initialTracks)

            // Read here rather than inside the IO coroutine, so the player is only touched on this
            // thread.
            val videoId = player.currentMediaItem?.let { MediaItemUtils.getVideoId(it) }

            // Subtitles are sent before video quality; each is sent only when a stored value was
            // found.
            serviceScope.launch(Dispatchers.IO) {
                if (startedSubtitles != null) {
                    sendCommand(
                        SubtitlesBundleUtils.toBundle(startedSubtitles, videoId),
                        SET_STARTED_SUBTITLES_COMMAND
                    )
                }
                if (startedVideoQuality != null) {
                    sendCommand(
                        startedVideoQuality.toBundle(),
                        SET_STARTED_VIDEO_QUALITY_COMMAND
                    )
                }
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // A repeat replays the same item with its tracks kept, so only other transitions re-apply
        // the stored tracks.
        tracksReady = reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Automatic moves to the next item re-arm the stored selection, but not while an ad plays.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && !player.isPlayingAd) {
            tracksReady = false
        }
    }

    override suspend fun onCustomCommand(command: SessionCommand): SessionResult? {
        val action = command.customAction
        val data = command.customExtras
        when (action) {
            SUBTITLES_LANGUAGE_CHANGED_COMMAND -> {
                val subtitles = SubtitlesBundleUtils.fromBundle(data)
                setStartedSubtitlesUseCase(subtitles)
                return SessionResult(SessionResult.RESULT_SUCCESS)
            }

            VIDEO_QUALITY_CHANGED_COMMAND -> {
                val quality = data.toVideoQuality()
                setStartedVideoQualityUseCase(quality)
                return SessionResult(SessionResult.RESULT_SUCCESS)
            }
        }
        // Actions not handled here fall through to the base plugin.
        return super.onCustomCommand(command)
    }

    override fun getAvailableSessionCommands(): List<SessionCommand> {
        return sessionCommands
    }

    override fun attachToPlayer(playbackService: PlaybackService, player: MergingPlayer) {
        player.addListener(this)

        // Only heights from 1 to Int.MAX_VALUE - 1 apply; 720, for example, caps video height at
        // 720 with width unlimited.
        getLastRoundedVideoQualityUseCase()
            .takeIf { quality -> quality in 1..Int.MAX_VALUE - 1 }
            ?.let { height ->
                val updatedParameters = this.player.trackSelectionParameters
                    .buildUpon()
                    .setMaxVideoSize(Int.MAX_VALUE, height)
                    .build()
                this.player.trackSelectionParameters = updatedParameters
            }
    }

    private companion object {
        const val SUBTITLES_LANGUAGE_CHANGED_COMMAND = "CHANGED_SUBTITLES"
        const val VIDEO_QUALITY_CHANGED_COMMAND = "CHANGED_VIDEO_QUALITY"
        const val SET_STARTED_SUBTITLES_COMMAND = "SET_STARTED_SUBTITLES"
        const val SET_STARTED_VIDEO_QUALITY_COMMAND = "SET_STARTED_VIDEO_QUALITY"
    }
}
