package ru.renritec.player.cast.utils

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi

/**
 * Returned for an empty timeline or a failed lookup. The ad indexes are INDEX_UNSET and every time is
 * TIME_UNSET.
 */
// Media3 1.9.1 refuses a negative media item or period index here, so the empty one uses index 0.
private val EMPTY_POSITION_INFO = Player.PositionInfo(
    null,
    0,
    null,
    null,
    0,
    C.TIME_UNSET,
    C.TIME_UNSET,
    C.INDEX_UNSET,
    C.INDEX_UNSET
)


@OptIn(UnstableApi::class)
internal fun Player.getCurrentPositionInfo(
    period: Timeline.Period,
    window: Timeline.Window
): Player.PositionInfo {
    val timeline = currentTimeline.takeIf { !it.isEmpty }
    return timeline?.let {
        // This fills window, whose mediaItem is read below.
        val windowIndex = timeline.getWindow(period.windowIndex, window).uid
        Player.PositionInfo(
            windowIndex,
            currentMediaItemIndex,
            window.mediaItem,
            currentTimeline.getPeriod(currentPeriodIndex, period, true).uid,
            currentPeriodIndex,
            currentPosition,
            contentPosition,
            C.INDEX_UNSET,
            C.INDEX_UNSET
        )
    } ?: EMPTY_POSITION_INFO
}

/**
 * Any exception thrown during the timeline or period lookups yields EMPTY_POSITION_INFO.
 */
@OptIn(UnstableApi::class)
internal fun Player.getCurrentPositionInfoOrEmpty(
    period: Timeline.Period,
    window: Timeline.Window
) = runCatching {
    getCurrentPositionInfo(period, window)
}.getOrNull() ?: EMPTY_POSITION_INFO
