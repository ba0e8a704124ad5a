/*
 * Keeps subtitle and video-quality selection consistent across playlist items as a media session
 * service plugin. After an automatic advance or a non-repeat item transition, the next non-empty,
 * non-ad tracks update picks starting subtitles and quality through the use cases. It applies them
 * to the player and posts them as plugin events on Dispatchers.IO. Session commands from
 * controllers store a new subtitle or quality choice through the set use cases. At init, a stored
 * rounded quality height caps the maximum video height.
 */
package ru.renritec.player.plugin.renritec.trackselector

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.plugin.renritec.trackselector.domain.GetStartedSubtitlesUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.SetStartedSubtitlesUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.quality.GetLastRoundedVideoQualityUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.quality.GetStartedVideoQualityUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.quality.SetStartedVideoQualityUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.utils.asBundle
import ru.renritec.player.plugin.renritec.trackselector.utils.fromBundle
import ru.renritec.player.plugin.renritec.trackselector.utils.setPlayerTracks
import ru.renritec.player.plugin.renritec.trackselector.utils.toBundle
import ru.renritec.player.plugin.renritec.trackselector.utils.toSubtitles

internal class RenritecPlayerTrackSelectorPluginForService(
    private val setStartedSubtitlesUseCase: SetStartedSubtitlesUseCase,
    private val getStartedSubtitlesUseCase: GetStartedSubtitlesUseCase,
    private val getStartedVideoQualityUseCase: GetStartedVideoQualityUseCase,
    private val getLastRoundedVideoQualityUseCase: GetLastRoundedVideoQualityUseCase,
    private val setStartedVideoQualityUseCase: SetStartedVideoQualityUseCase,
) : MediaSessionPlayerServicePlugin(), Player.Listener {

    /**
     * Starts true, so nothing is applied until a transition or an automatic discontinuity clears
     * it; false means the next qualifying tracks update must apply starting selections.
     */
    private var tracksReady: Boolean = true

    private val sessionCommands = listOf(
        SessionCommand(SUBTITLES_LANGUAGE_CHANGED_COMMAND, Bundle.EMPTY),
        SessionCommand(VIDEO_QUALITY_CHANGED_COMMAND, Bundle.EMPTY)
    )

    override fun onTracksChanged(tracks: Tracks) {
        // Empty groups and ad playback are skipped, so selections are chosen only from the
        // content's real tracks.
        if (!tracksReady && tracks.groups.isNotEmpty() && !player.isPlayingAd) {
            val startedSubtitles = getStartedSubtitlesUseCase(tracks)
            val startedVideoQuality = getStartedVideoQualityUseCase(tracks)
            // Either choice may be null; only the non-null ones are applied and announced.
            val initialTracks = listOfNotNull<PlayerTrack>(
                startedSubtitles,
                startedVideoQuality
            )

            // Set before applying tracks, so that if applying them causes another onTracksChanged,
            // that call does not repeat this work.
            tracksReady = true

            player.setPlayerTracks(initialTracks)

            // Read here on the player's thread, because the coroutine below runs on
            // Dispatchers.IO.
            val videoId = player.currentMediaItem?.getVideoId()

            serviceScope.launch(Dispatchers.IO) {
                if (startedSubtitles != null) {
                    sendPluginEvent(
                        SET_STARTED_SUBTITLES_COMMAND,
                        startedSubtitles.asBundle(videoId),
                    )
                }
                if (startedVideoQuality != null) {
                    sendPluginEvent(
                        SET_STARTED_VIDEO_QUALITY_COMMAND,
                        startedVideoQuality.toBundle(),
                    )
                }
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Only a repeat keeps the current selections; any other transition, including one to a
        // null item, makes the next tracks update apply starting selections.
        tracksReady = reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // An automatic advance to the next item also re-arms selection, unless an ad is playing.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && !player.isPlayingAd) {
            tracksReady = false
        }
    }

    override suspend fun receiveCommand(command: SessionCommand): SessionResult {
        val action = command.customAction
        val data = command.customExtras
        // Each known action stores the choice decoded from the command extras and reports success;
        // unknown actions go to the base plugin.
        when (action) {
            SUBTITLES_LANGUAGE_CHANGED_COMMAND -> {
                val subtitles = data.toSubtitles()
                setStartedSubtitlesUseCase(subtitles)
                return SessionResult(SessionResult.RESULT_SUCCESS)
            }

            VIDEO_QUALITY_CHANGED_COMMAND -> {
                val quality = data.fromBundle()
                setStartedVideoQualityUseCase(quality)
                return SessionResult(SessionResult.RESULT_SUCCESS)
            }
        }
        return super.receiveCommand(command)
    }

    override val supportedCommands: List<SessionCommand>
        get() = sessionCommands

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        player.addListener(this)

        // Only a height from 1 to Int.MAX_VALUE - 1 is used; for example, 720 caps video at 720
        // pixels high with no width limit, while zero, negative values or Int.MAX_VALUE leave the
        // parameters unchanged.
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
        /**
         * The two CHANGED actions are accepted from controllers; the two SET_STARTED names are
         * sent out as plugin events.
         */
        const val SUBTITLES_LANGUAGE_CHANGED_COMMAND = "CHANGED_SUBTITLES"
        const val VIDEO_QUALITY_CHANGED_COMMAND = "CHANGED_VIDEO_QUALITY"
        const val SET_STARTED_SUBTITLES_COMMAND = "SET_STARTED_SUBTITLES"
        const val SET_STARTED_VIDEO_QUALITY_COMMAND = "SET_STARTED_VIDEO_QUALITY"
    }
}
