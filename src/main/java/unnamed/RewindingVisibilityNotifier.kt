/*
 * Passes true to the latest rewinding callback when the segments selector or rewinding preview is
 * visible, and false when both are hidden.
 */
package unnamed

import androidx.compose.runtime.State as AnimatedFloat

private suspend fun update(
    latestOnRewindingStateChange: AnimatedFloat<Function1<Boolean, Unit>>,
    isSegmentsSelectorVisible: AnimatedFloat<Boolean>,
    isRewindingPreviewVisible: AnimatedFloat<Boolean>,
) {
    latestOnRewindingStateChange.value.invoke(isSegmentsSelectorVisible.value || isRewindingPreviewVisible.value)
}
