/*
 * Holds what one Cast queue entry needs for playback: a live flag, the media item, a content id,
 * and the duration and default start position in microseconds. It also lets callers keep an
 * unchanged instance instead of allocating a new one.
 */
package ru.renritec.player.cast.timeline

import androidx.media3.common.C
import androidx.media3.common.MediaItem

internal data class CastPeriod(
    val isLive: Boolean,
    val mediaItem: MediaItem,
    val contentId: String,
    val durationUs: Long,
    val defaultPositionUs: Long,
) {
    fun copyWithNewValuesIfNeeded(
        isLive: Boolean,
        mediaItem: MediaItem,
        contentId: String,
        durationUs: Long,
        defaultPositionUs: Long,
    ): CastPeriod {
        // The current instance is returned only when all five fields match. For example, a change
        // in durationUs alone produces a new CastPeriod.
        return if (isLive == this.isLive && contentId == this.contentId && mediaItem == this.mediaItem && durationUs == this.durationUs && defaultPositionUs == this.defaultPositionUs) {
            this
        } else {
            CastPeriod(isLive, mediaItem, contentId, durationUs, defaultPositionUs)
        }
    }

    companion object {
        /**
         * The placeholder has a C.TIME_UNSET duration, so CastTimeline reports it as dynamic and
         * not seekable.
         */
        val EMPTY: CastPeriod = CastPeriod(
            isLive = false,
            mediaItem = MediaItem.EMPTY,
            contentId = "UNKNOWN_CONTENT_ID",
            durationUs = C.TIME_UNSET,
            defaultPositionUs = 0
        )
    }
}
