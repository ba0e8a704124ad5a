/*
 * Holds one snapshot of playback state: position, duration, live time, speed, buffering and
 * quality details. Its equals, hashCode and toString are written by hand instead of coming from a
 * data class. Equality and hashing both cover all twelve constructor properties, so two snapshots
 * match only when every field matches. bitrateEstimateKbps is the only property that can be
 * reassigned, and both methods read its value at the moment they run.
 */
package ru.renritec.tv.feature.legacyplayer.model

import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.tv.feature.legacyplayer.player.RtVideoMode

/**
 * Value object class containing video stats.
 *
 * @property positionMs Video play position in milliseconds.
 * @property playWhenReady Whether playback proceeds when the player is ready.
 * @property watchTime Watch time of the video.
 * @property bitrateEstimateKbps Estimated bitrate in kbps.
 */
class VideoPlaybackInfo(
    val positionMs: Long,
    val durationMs: Long,
    val liveDateTime: Long?,
    val playWhenReady: Boolean,
    val watchTime: Long,
    var bitrateEstimateKbps: Long?,
    val isAutoQuality: Boolean,
    val bufferingReason: RtBufferingReason,
    val playerMode: RtVideoMode,
    val bufferedPosition: Long?,
    val currentSpeed: RtVideoSpeed?,
    val lowestQualityUrl: String?
) {

    /**
     * Compares field by field and returns false at the first difference. Nullable fields match
     * when both are null. currentSpeed compares through the RtVideoSpeed data-class equality of
     * coefficient, index and normal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlaybackInfo) return false

        if (positionMs != other.positionMs) return false
        if (durationMs != other.durationMs) return false
        if (liveDateTime != other.liveDateTime) return false
        if (playWhenReady != other.playWhenReady) return false
        if (watchTime != other.watchTime) return false
        if (bitrateEstimateKbps != other.bitrateEstimateKbps) return false
        if (isAutoQuality != other.isAutoQuality) return false
        if (bufferingReason != other.bufferingReason) return false
        if (playerMode != other.playerMode) return false
        if (bufferedPosition != other.bufferedPosition) return false
        if (currentSpeed != other.currentSpeed) return false
        if (lowestQualityUrl != other.lowestQualityUrl) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with the usual 31 multiplier, using 0 for each
     * null, so equal snapshots give equal hashes. For example, positionMs 1 and durationMs 2 give
     * 31 * 1 + 2 = 33 after the first two steps.
     */
    override fun hashCode(): Int {
        var result = positionMs.hashCode()
        result = 31 * result + durationMs.hashCode()
        result = 31 * result + (liveDateTime?.hashCode() ?: 0)
        result = 31 * result + playWhenReady.hashCode()
        result = 31 * result + watchTime.hashCode()
        result = 31 * result + (bitrateEstimateKbps?.hashCode() ?: 0)
        result = 31 * result + isAutoQuality.hashCode()
        result = 31 * result + bufferingReason.hashCode()
        result = 31 * result + playerMode.hashCode()
        result = 31 * result + (bufferedPosition?.hashCode() ?: 0)
        result = 31 * result + (currentSpeed?.hashCode() ?: 0)
        result = 31 * result + (lowestQualityUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every property in constructor order, with nulls printed as "null".
        return "VideoPlaybackInfo(" +
            "positionMs=$positionMs, " +
            "durationMs=$durationMs, " +
            "liveDateTime=$liveDateTime, " +
            "playWhenReady=$playWhenReady, " +
            "watchTime=$watchTime, " +
            "bitrateEstimateKbps=$bitrateEstimateKbps, " +
            "isAutoQuality=$isAutoQuality, " +
            "bufferingReason=$bufferingReason, " +
            "playerMode=$playerMode, " +
            "bufferedPosition=$bufferedPosition, " +
            "currentSpeed=$currentSpeed, " +
            "lowestQualityUrl=$lowestQualityUrl" +
            ")"
    }
}
