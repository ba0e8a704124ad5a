package ru.renritec.rutubeplayer.model

import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.tv.feature.legacyplayer.player.RtVideoMode
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed

data class VideoPlaybackInfo(
        val positionMs: Long,
        val durationMs: Long,
        val liveDateTime: Long?,
        val playWhenReady: Boolean,
        val watchTime: Long = 0,
        var bitrateEstimateKbps: Long?,
        val isAutoQuality: Boolean,
        val bufferingReason: RtBufferingReason,
        val playerMode: RtVideoMode,
        private val bufferedPosition: Long? = null,
        private val currentSpeed: RtVideoSpeed? = null,
        val lowestQualityUrl : String? = null
){
    /**
     * Fraction of the duration played, e.g. 30000 of 120000 ms gives 0.25. A zero duration yields
     * 0 rather than dividing by zero.
     */
    val progress : Float
        get() = if (durationMs != 0L) (positionMs.toFloat() / durationMs) else 0F

    /**
     * Whether the info describes a position within a known duration, so it can be saved as the
     * video's progress (written from the player presenter's progress callback).
     */
    fun isValid(): Boolean = durationMs > 0L && positionMs in 0L..durationMs
}
