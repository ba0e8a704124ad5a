/*
 * Every 100 ms while the player is playing, works out what percentage of the stored display bounds
 * lies inside the view's visible rectangle and writes it to percentage. It keeps one start time
 * for stretches at or above 50% and one for stretches at 100%, and clears each start time when the
 * share drops below its threshold. When a stretch lasts 1 s or 2 s, the loop sets the matching
 * seen flag and sends an MrcEvent with code 0 to 3, so each event fires at most once while its
 * flag stays true.
 */
package ru.renritec.adsdk.video.ui.common.area

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.compose.ui.geometry.Rect as ViewBounds
import kotlinx.coroutines.delay
import ru.renritec.adsdk.shared.ui.event.AdSdkUiMrcEvent as MrcEvent

internal suspend fun trackMrcLoop(
    player: Player,
    view: View,
    onMrcEvent: (MrcEvent) -> Unit,
    lastBounds: MutableState<ViewBounds?>,
    percentage: MutableFloatState,
    visible50Start: MutableState<Long?>,
    seen50For1s: MutableState<Boolean>,
    seen50For2s: MutableState<Boolean>,
    visible100Start: MutableState<Long?>,
    seen100For1s: MutableState<Boolean>,
    seen100For2s: MutableState<Boolean>,
) {
    while (true) {

        // The delay sets the timing resolution, so a 1000 ms threshold is only noticed on the
        // first tick at or after it.
        delay( 100)

        if (!player.isPlaying) {
            continue
        }

        // With no stored bounds there is nothing to measure, so the tick is skipped and all state
        // stays as it was.
        val bounds = lastBounds.value ?: continue

        val viewArea = Rect()
        view.getGlobalVisibleRect(viewArea)

        val displayArea = bounds.run {
            // The float bounds are truncated to whole pixels here, but the divisor below still
            // uses the float bounds.
            Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        }

        val intersectArea = Rect()
        val isIntersected = intersectArea.setIntersect(displayArea, viewArea)

        // The overlap area is divided by the bounds area. For bounds of 200×100 and an overlap of
        // 200×60, this gives 12000 / 20000 × 100 = 60.
        percentage.floatValue = if (isIntersected) {
            (intersectArea.width()
                .times(intersectArea.height()))
                .div((bounds.bottom - bounds.top) * (bounds.right - bounds.left))
                .times(100f)
        } else {
            0f
        }
        val now = System.currentTimeMillis()
        // 50%+ visible
        if (percentage.floatValue >= 50f && visible50Start.value == null) {
            visible50Start.value = now
        } else if (percentage.floatValue < 50f) {
            visible50Start.value = null
        }

        val duration50 = now - (visible50Start.value ?: now)
        if (!seen50For1s.value && percentage.floatValue >= 50f && duration50 >= 1000L) {
            seen50For1s.value = true
            onMrcEvent(MrcEvent(0))
        }
        if (!seen50For2s.value && percentage.floatValue >= 50f && duration50 >= 2000L) {
            seen50For2s.value = true
            onMrcEvent(MrcEvent(1))
        }

        // 100%+ visible
        if (percentage.floatValue >= 100f && visible100Start.value == null) {
            visible100Start.value = now
        } else if (percentage.floatValue < 100f) {
            visible100Start.value = null
        }

        val duration100 = now - (visible100Start.value ?: now)
        if (!seen100For1s.value && percentage.floatValue >= 100f && duration100 >= 1000L) {
            seen100For1s.value = true
            onMrcEvent(MrcEvent(2))
        }
        if (!seen100For2s.value && percentage.floatValue >= 100f && duration100 >= 2000L) {
            seen100For2s.value = true
            onMrcEvent(MrcEvent(3))
        }
    }
}
