/*
 * Defines the closed set of player events: objects for signals that carry no data, and data
 * classes for events that carry values such as positions, qualities, UI modes or recommendation
 * ids. Because the interface is sealed, a `when` over it can be exhaustive. GeneralEvent is a
 * plain interface nested inside it, so a `when` branch on GeneralEvent covers all of its
 * implementations.
 */
package ru.renritec.player.plugin.renritec.playerevents

import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams

internal sealed interface RenritecPlayerEvent {
    object ResumedFromBackground : RenritecPlayerEvent
    object StopedByBackground : RenritecPlayerEvent
    /**
     * Only oldQuality is nullable, so a change can be reported with no previous quality, while the
     * new quality is always present.
     */
    data class VideoQualityChanged(
        val oldQuality: VideoQuality?,
        val newQuality: VideoQuality,
        val isStartedQuality: Boolean,
    ) : RenritecPlayerEvent {
        data class VideoQuality(
            val isAuto: Boolean,
            val bitrate: Int,
            val is60Fps: Boolean,
            val widthPixel: Int,
            val heightPixel: Int,
            val mimeType: String?
        )
    }
    data class PlayPauseChangedByUser(
        val isResumed: Boolean
    ) : RenritecPlayerEvent

    object VideoWatchedTillEnd : RenritecPlayerEvent
    object VideoPlayedAgain : RenritecPlayerEvent

    /**
     * The direction is stored as its own flag and is not derived from the two positions.
     */
    data class RewindTimeline(
        val startPositionMs: Long,
        val endPositionMs: Long,
        val isForward: Boolean
    ) : RenritecPlayerEvent

    data class StopFastPlayback(
        val startPositionMs: Long,
        val endPositionMs: Long
    ) : RenritecPlayerEvent

    data class ChangeUiMode(
        val newUiMode: String,
        val oldUiMode: String
    ) : RenritecPlayerEvent


    object FullscreenButtonClick : RenritecPlayerEvent
    object ExitFullscreenSwipeOrButtonClick : RenritecPlayerEvent

    object AutoPlayVideoStart : RenritecPlayerEvent

    /**
     * isPlaylist defaults to false, so callers that omit it report a non-playlist start.
     */
    data class VideoStart(
        val videoId: String?,
        val isDownloadedVideo: Boolean,
        val contentTypeParams: ContentTypeParams?,
        val isPlaylist: Boolean = false
    ) : RenritecPlayerEvent

    data class EndScreenNextVideoShown(
        val apiMethod: String?,
        val batchId: String?,
    ) : RenritecPlayerEvent

    data class EndScreenNextVideoClicked(
        val apiMethod: String?,
        val batchId: String?,
    ) : RenritecPlayerEvent

    object EndScreenCancelButtonClick : RenritecPlayerEvent
    object EndScreenRestartButtonClicked : RenritecPlayerEvent
    object NextVideoButtonClick : RenritecPlayerEvent
    object PrevVideoButtonClick : RenritecPlayerEvent


    data class RecommendationsShown(
        val apiMethod: String?,
        val batchId: String?,
    ) : RenritecPlayerEvent

    data class RecommendationsClicked(
        val apiMethod: String?,
        val batchId: String?,
    ) : RenritecPlayerEvent

    /**
     * timeMillis is a var, so an instance can be changed after it is created; equals and hashCode
     * follow the current value, which matters if the event sits in a hash-based collection.
     */
    data class SeekTo(
        var timeMillis: Long = 0L
    ) : RenritecPlayerEvent

    /**
     * Every subtitle event exposes videoId; On also carries the language title, and None carries
     * no language.
     */
    sealed interface Subtitle : RenritecPlayerEvent {
        val videoId: String?

        data class On(val langTitle: String, val isSelectedByUser: Boolean, override val videoId: String?) : Subtitle
        data class None(val isSelectedByUser: Boolean, override val videoId: String?) : Subtitle

    }

    /**
     * zoomAction has a default but comes first, so a call that omits it must pass zoomValue by
     * name, as in ZoomEnded(zoomValue = "x").
     */
    data class ZoomEnded(
        var zoomAction: String? = null,
        var zoomValue: String
    ) : RenritecPlayerEvent

    /**
     * Omitting index yields index 0.
     */
    data class ShortsVideoChanged(
        var index: Int = 0
    ) : RenritecPlayerEvent

    object ShortsVideoRepeated : RenritecPlayerEvent

    /**
     * As a data object, its toString prints the plain name.
     */
    data object PlayerClosedExternally : RenritecPlayerEvent

    /**
     * Events of a general kind that the old analytics' player-controls tracker passes over (written
     * from that caller).
     */
    interface GeneralEvent : RenritecPlayerEvent
}
