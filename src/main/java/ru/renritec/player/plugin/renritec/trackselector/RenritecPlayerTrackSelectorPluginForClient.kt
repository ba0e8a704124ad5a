/*
 * Connects a media session player to the player-events holder for subtitle and video-quality
 * selection. It listens to the player for track changes, media item transitions and errors, and
 * turns each choice into an event and a state update. The select methods set the track on the
 * player, apply the choice locally and send a command on the main dispatcher. processCommand only
 * applies the choice, without touching player tracks. currentQuality keeps the last applied
 * quality so the next quality event can report it as the old one, and onInit must run first
 * because it registers this object as a listener.
 */
package ru.renritec.player.plugin.renritec.trackselector

import android.os.Build
import android.os.Bundle

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import logging.PlaybackErrorLogger
import ru.renritec.player.core.engine.tracks.model.QualityTrackInfo
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent as PlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.trackselector.data.TrackQualityRepository
import ru.renritec.player.plugin.renritec.trackselector.domain.GetSubtitlesInfosUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.Subtitles as SubtitlesBundle
import ru.renritec.player.plugin.renritec.trackselector.domain.model.SubtitlesWithTrackInfo
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQualityWithTrackInfo
import ru.renritec.player.plugin.renritec.trackselector.domain.quality.GetVideoQualitiesInfosUseCase
import ru.renritec.player.plugin.renritec.trackselector.utils.asBundle
import ru.renritec.player.plugin.renritec.trackselector.utils.fromBundle
import ru.renritec.player.plugin.renritec.trackselector.utils.setPlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.utils.toBundle
import ru.renritec.player.plugin.renritec.trackselector.utils.toSubtitles

class RenritecPlayerTrackSelectorPluginForClient internal constructor(
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val getSubtitlesInfosUseCase: GetSubtitlesInfosUseCase,
    private val getVideoQualitiesInfosUseCase: GetVideoQualitiesInfosUseCase,
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    /**
     * Only these two actions are handled by processCommand; the when has no else branch, so any
     * other action is silently ignored.
     */
    override val supportedCommands: List<String> = listOf(
        "SET_STARTED_SUBTITLES",
        "SET_STARTED_VIDEO_QUALITY"
    )

    /**
     * Last quality passed to applyVideoQuality. It is null before the first call and after a media
     * item transition, so the first quality event for an item carries a null oldQuality.
     */
    private var currentQuality: VideoQuality? = null

    /**
     * The SupervisorJob keeps one failing launch, such as a throwing saveQuality, from cancelling
     * the other command coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun onTracksChanged(tracks: Tracks) {
        val subtitlesInfos = getSubtitlesInfosUseCase.invoke(
            tracks,
            player.trackSelectionParameters
        )
        // True only when the use case returns two or more entries; a single entry gives false.
        playerEventsHolder.hasMultipleSubtitles.update { subtitlesInfos.size > 1 }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Cleared so the first quality event for the new item has no old quality from the previous
        // item.
        currentQuality = null
    }

    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    override fun processCommand(action: String, args: Bundle) {
        // For quality, isUserAction ends up as isStartedQuality, so a started command marks its
        // event as a started quality, while selectVideoQuality passes false.
        when (action) {
            "SET_STARTED_SUBTITLES" -> applySubtitlesTrack(
                subtitlesBundle = args.toSubtitles(),
                isUserAction = false
            )

            "SET_STARTED_VIDEO_QUALITY" -> applyVideoQuality(
                quality = args.fromBundle(),
                isUserAction = true
            )
        }
    }

    /**
     * The qualities the quality menu offers for the current tracks: auto first, then each height.
     */
    val selectableVideoQualities: List<VideoQualityWithTrackInfo>
        get() = getVideoQualitiesInfosUseCase(player.currentTracks, player.trackSelectionParameters, player.videoSize)

    /**
     * The subtitles the subtitle menu offers for the current tracks: "none" first.
     */
    val selectableSubtitles: List<SubtitlesWithTrackInfo>
        get() = getSubtitlesInfosUseCase(player.currentTracks, player.trackSelectionParameters)
            .filterIsInstance<SubtitlesWithTrackInfo>()

    fun applyVideoQuality(quality: VideoQuality, isUserAction: Boolean) {
        // Captured before currentQuality is overwritten below. The old quality is always reported
        // with a null codec.
        val previousQuality = currentQuality?.createQualityEvent(null)

        // Only the first video group is inspected; with no video group, codec stays null.
        val videoTrackGroup = player.currentTracks.groups
            .firstOrNull { it.type == C.TRACK_TYPE_VIDEO }

        // выставляем codec
        var codec: String? = null
        if (videoTrackGroup != null) {
            val group = videoTrackGroup.mediaTrackGroup
            // On API 29 and up, auto picks av01 when any format has it, so formats avc and av01
            // give "video/av01", and only avc gives "video/avc". Below API 29, auto goes through
            // the size match instead.
            if (quality.isAuto && Build.VERSION.SDK_INT >= 29) {
                // при авто-качестве: video/av01, если он есть среди форматов, иначе video/avc
                var hasAv1 = false
                for (i in 0 until group.length) {
                    val format = group.getFormat(i)
                    if (format.sampleMimeType == "video/av01") {
                        hasAv1 = true
                    }
                }
                codec = if (hasAv1) "video/av01" else "video/avc"
            } else {
                var matchedFormat: Format? = null
                // The loop never stops early, so the last format with the same width and height
                // wins. A quality whose widthPixel is null matches no format and leaves codec
                // null.
                val matchQualityFormat: (Format) -> Unit = { format ->
                    if (format.width == quality.widthPixel && format.height == quality.heightPixel) {
                        matchedFormat = format
                    }
                }
                for (i in 0 until group.length) {
                    matchQualityFormat(group.getFormat(i))
                }
                codec = matchedFormat?.sampleMimeType
            }
        }

        val newQuality = quality.createQualityEvent(codec)
        val qualityEvent = PlayerEvent.VideoQualityChanged(
            oldQuality = previousQuality,
            newQuality = newQuality,
            isStartedQuality = isUserAction,
        )
        // Updated before the event is sent, so a nested applyVideoQuality call would see this
        // quality as the previous one.
        currentQuality = quality
        playerEventsHolder.sendEventToPlayer(qualityEvent)
        playerEventsHolder.currentVideoQuality.update { newQuality }
    }

    fun selectSubtitles(subtitles: SubtitlesWithTrackInfo) {
        player.setPlayerTrack(subtitles)
        // The video id is null when there is no current media item.
        val subtitleBundle = subtitles.asBundle(player.currentMediaItem?.getVideoId())
        // Dispatchers.Main queues the launch, so the command goes out after applySubtitlesTrack
        // below has already sent its event.
        scope.launch(Dispatchers.Main) {
            player.sendCommand(
                "CHANGED_SUBTITLES",
                subtitleBundle
            )
        }
        // Rebuilt from the same bundle, so the local event carries the same label and video id as
        // the command.
        applySubtitlesTrack(subtitleBundle.toSubtitles(), true)
    }

    fun selectVideoQuality(videoQuality: VideoQuality) {
        player.setPlayerTrack(videoQuality)
        // Applied before the command is queued, so the quality event and the currentVideoQuality
        // state change first.
        applyVideoQuality(videoQuality, false)
        scope.launch(Dispatchers.Main) {
            player.sendCommand(
                "CHANGED_VIDEO_QUALITY",
                videoQuality.toBundle(),
            )
        }
    }

    /**
     * Only stores the resolution and sends the command; it neither sets a player track nor calls
     * applyVideoQuality. If saveQuality throws, the command is not sent.
     */
    fun selectQualityTrackInfo(
        trackQualityRepository: TrackQualityRepository,
        trackInfo: QualityTrackInfo,
    ) {
        val videoQuality = trackInfo.toVideoQuality()
        scope.launch(Dispatchers.Main) {
            trackQualityRepository.saveQuality(trackInfo.qualityResolution)
            player.sendCommand(
                "CHANGED_VIDEO_QUALITY",
                videoQuality.toBundle(),
            )
        }
    }

    fun applySubtitlesTrack(subtitlesBundle: SubtitlesBundle, isUserAction: Boolean) {
        // The disable track gives a None event. Any other track gives On, with a null label sent
        // as an empty string.
        val controlEvent = if (subtitlesBundle.isSubtitlesDisableTrack) {
            PlayerEvent.Subtitle.None(
                isSelectedByUser = isUserAction,
                videoId = subtitlesBundle.videoId
            )
        } else {
            PlayerEvent.Subtitle.On(
                langTitle = subtitlesBundle.label.orEmpty(),
                isSelectedByUser = isUserAction,
                videoId = subtitlesBundle.videoId,
            )
        }
        playerEventsHolder.sendEventToPlayer(controlEvent)
        // Always the opposite of isSubtitlesDisableTrack, so it matches the kind of event just
        // sent.
        playerEventsHolder.subtitlesEnabled.update {
            !subtitlesBundle.isSubtitlesDisableTrack
        }
    }

    /**
     * A null width or height is reported as 0.
     */
    internal fun VideoQuality.createQualityEvent(codec: String?) = PlayerEvent.VideoQualityChanged.VideoQuality(
        isAuto,
        bitrate,
        is60Fps,
        widthPixel ?: 0,
        heightPixel ?: 0,
        codec,
    )

    /**
     * isAuto is always false here, so isOverridden is always true. The size comes from
     * originalWidth and originalHeight.
     */
    private fun QualityTrackInfo.toVideoQuality(): VideoQuality = object : VideoQuality {
        override var isAuto: Boolean = false

        override val is60Fps: Boolean = this@toVideoQuality.is60fps

        override val bitrate: Int = this@toVideoQuality.bitrate

        override val widthPixel: Int? = originalWidth

        override val heightPixel: Int? = originalHeight

        override val type: PlayerTrack.Type
            get() = PlayerTrack.Type.Video

        override val isOverridden: Boolean
            get() = !isAuto
    }

    /**
     * Created on the first player error and reused after that.
     */
    private val eventLogger: PlaybackErrorLogger by lazy {
        PlaybackErrorLogger()
    }

    override fun onPlayerError(error: PlaybackException) {
        eventLogger.log(error)
    }
}
