/*
 * Polls a view-like object every 100 ms and posts ViewShownEvent once at least half of it has
 * stayed visible for 1000 ms. visibleSince holds the start of the current visible stretch, with -1
 * meaning none, and on success the owner is marked finished and its job cancelled.
 */
package unnamed

import android.graphics.Rect
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class VisibilityPollCoroutine(private val owner: VisibilityOwner) {
    suspend fun run() {
        while (coroutineContext.isActive) {
            val visibility = owner.viewHolder.visibility
            // Percentage of the view's area that is visible on screen
            val visibleRelative = if (visibility.isShown && visibility.alpha > 0.5f
                && visibility.width != 0 && visibility.height != 0
            ) Rect().takeIf(visibility::getGlobalVisibleRect)?.run {
                (width() * height()).toFloat().div(visibility.width * visibility.height).times(100f)
            }?.roundToInt() ?: 0 else 0

            LoggerHolder.logger()

            // Any sample under 50 percent breaks the stretch, so the 1000 ms must be continuous.
            if (visibleRelative < 50) {
                if (owner.visibleSince != -1L) {
                    LoggerHolder.logger()
                    owner.visibleSince = -1L
                }
            } else {
                val current = System.currentTimeMillis()
                // The first visible sample after -1 only records the start time; later samples
                // compare against it.
                when (owner.visibleSince) {
                    -1L -> {
                        LoggerHolder.logger()
                        owner.visibleSince = current
                    }
                    else -> if (current - owner.visibleSince >= 1000L) {
                        LoggerHolder.logger()
                        owner.eventSender.events.post(ViewShownEvent)
                        owner.finished = true
                        owner.job?.cancel(null)
                        owner.job = null
                        owner.visibleSince = -1L
                        return
                    }
                }
            }
            // At 100 ms per sample, about ten visible samples in a row reach the 1000 ms
            // threshold.
            delay(100L) //!< Pause
        }
    }
}
