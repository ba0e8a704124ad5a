/*
 * Halts any scroll or fling on the wrapped scrollable state by taking over scrolling at default
 * priority.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState as StateWrapper
import androidx.compose.foundation.gestures.stopScroll

class DefaultDispatchCoroutine(
  private val state: StateWrapper,
) {
  suspend operator fun invoke() {
    state.stopScroll(MutatePriority.Default)
  }
}
