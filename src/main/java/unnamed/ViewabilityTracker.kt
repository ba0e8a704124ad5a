/*
 * Every 100 ms, measures how much of the video's bounds lies inside the view's visible rectangle
 * and stores that share in percentage. The 50% and 100% thresholds each have a start time, which
 * is set on reaching the threshold and cleared on dropping below it. That time drives events at 1
 * s and 2 s. All state lives in the passed MutableState objects.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Отслеживает видимость плеера на экране и сообщает о событиях видимости.
 */
internal class ViewabilityTracker(
    private val player: Action2,
    private val view: View,
    private val onMrcEvent: (MrcEvent) -> Unit,
    private val lastBounds: MutableState<FloatRect?>,
    private val percentage: TransitionProgress,
    private val visible50Start: MutableState<Long?>,
    private val seen50For1s: MutableState<Boolean>,
    private val seen50For2s: MutableState<Boolean>,
    private val visible100Start: MutableState<Long?>,
    private val seen100For1s: MutableState<Boolean>,
    private val seen100For2s: MutableState<Boolean>,
) {

    /**
     * Loops until its coroutine is cancelled, at which point delay throws CancellationException.
     */
    suspend fun track() {
        while (true) {
            delay(100L)
            // While hasPreviousWindow returns false, nothing is measured and no timer changes.
            if (player.hasPreviousWindow().not()) continue
            val bounds = lastBounds.value ?: continue
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // lastBounds must use the same global coordinates as this rectangle for the
            // intersection to be meaningful.
            val parentRect = Rect().also { view.getGlobalVisibleRect(it) }

            // toInt truncates the float bounds, so the visible area can differ slightly from
            // totalAreaPx.
            val videoRect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            val visibleRect = Rect()

            val intersect = visibleRect.setIntersect(videoRect, parentRect)

            val visibleAreaPx = if (intersect) visibleRect.width() * visibleRect.height() else 0
            val totalAreaPx = (right - left) * (bottom - top)
            // Example: bounds of 200×100 with 200×50 visible give 10000 / 20000f × 100 = 50%. With
            // no intersection the share is 0.
            percentage.update(if (intersect) visibleAreaPx / totalAreaPx * 100f else 0f)

            val now = System.currentTimeMillis()

            // --- Проверка 50% видимости
            if (percentage.current() >= 50f) {
                if (visible50Start.value == null)
                    visible50Start.value = now

                // Example: a start of 5000 and a now of 6100 give 1100 ms, enough for the 1 s
                // event.
                val visibleFor = now - (visible50Start.value ?: now)

                // The seen flags are never cleared here, so each event fires at most once even
                // after the timer resets.
                if (!seen50For1s.value && visibleFor >= 1000) {
                    seen50For1s.value = true
                    onMrcEvent(MrcEvent.VIEW_50_TO_1_SECONDS)
                }
                if (!seen50For2s.value && visibleFor >= 2000) {
                    seen50For2s.value = true
                    onMrcEvent(MrcEvent.VIEW_50_TO_2_SECONDS)
                }
            } else {
                // если ушли ниже 50% — сбрасываем
                visible50Start.value = null
            }

            // --- Проверка 100% видимости
            if (percentage.current() >= 100f) {
                if (visible100Start.value == null)
                    visible100Start.value = now

                val visibleFor = now - (visible100Start.value ?: now)

                if (!seen100For1s.value && visibleFor >= 1000) {
                    seen100For1s.value = true
                    onMrcEvent(MrcEvent.VIEW_100_TO_1_SECONDS)
                }
                if (!seen100For2s.value && visibleFor >= 2000) {
                    seen100For2s.value = true
                    onMrcEvent(MrcEvent.VIEW_100_TO_2_SECONDS)
                }
            } else {
                // если ушли ниже 100% — сбрасываем
                visible100Start.value = null
            }
        }
    }
}
