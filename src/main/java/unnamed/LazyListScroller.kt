/*
 * Scrolls a lazy list back by scrollStepPx pixels when invoked. oe7 is LazyListState imported
 * under another name.
 */
package unnamed

import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState as oe7

class LazyListScroller(
    private val lazyListState: oe7,
    private val scrollStepPx: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The negated step moves toward the start of the list, so a step of 48f scrolls 48 pixels
        // back.
        lazyListState.scrollBy(value = -scrollStepPx)
    }
}
