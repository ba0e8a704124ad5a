/*
 * Presents an array of CastPeriod as a media3 Timeline in which each period forms exactly one
 * window at the same index. Windows carry the media item, live configuration, default position and
 * duration. Periods are identified by contentId, which also acts as their uid for index lookups.
 * Two timelines are equal when their period arrays are equal element by element.
 */
package ru.renritec.player.cast.timeline

import androidx.media3.common.C
import androidx.media3.common.Timeline

internal class CastTimeline(val periods: Array<CastPeriod>) : Timeline() {

    override fun getWindow(
        windowIndex: Int,
        window: Window,
        defaultPositionProjectionUs: Long
    ): Window {
        // C.INDEX_UNSET returns the window untouched instead of indexing the array.
        if (windowIndex == C.INDEX_UNSET) return window

        val period = periods[windowIndex]
        // A period with an unknown duration is treated as dynamic even if it is not live.
        val isDynamic = period.isLive || period.durationUs == C.TIME_UNSET

        // The presentation start, window start and elapsed-realtime offset are left unset. The
        // window is seekable only with a known duration. Its first and last period index both
        // equal windowIndex, and it starts at offset 0 in that period.
        return window.set(
            period.contentId,
            period.mediaItem,
            /* manifest = */ null,
            C.TIME_UNSET,
            C.TIME_UNSET,
            C.TIME_UNSET,
            period.durationUs != C.TIME_UNSET,
            isDynamic,
            if (period.isLive) period.mediaItem.liveConfiguration else null,
            period.defaultPositionUs,
            period.durationUs,
            windowIndex,
            windowIndex,
            0
        )
    }

    override fun getWindowCount(): Int {
        return periods.size
    }

    override fun getPeriodCount(): Int {
        return periods.size
    }

    override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean): Period {
        val periodFromList = periods[periodIndex]
        // Both id and uid are the contentId, the window index equals periodIndex, and the period
        // starts at position 0 within its window.
        return period.set(
            periodFromList.contentId,
            periodFromList.contentId,
            periodIndex,
            periodFromList.durationUs,
            0
        )
    }

    override fun getIndexOfPeriod(uid: Any): Int {
        // A non-String uid gives -1, and so does a missing id. With duplicate content ids, the
        // first matching index wins.
        val contentId = uid as? String ?: return -1
        return periods.indexOfFirst { it.contentId == contentId }
    }

    override fun getUidOfPeriod(periodIndex: Int): String {
        return periods[periodIndex].contentId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastTimeline) return false
        return periods.contentDeepEquals(other.periods)
    }

    override fun hashCode(): Int {
        return periods.contentHashCode() * 31
    }

    companion object {
        val EMPTY = CastTimeline(emptyArray())
    }
}
