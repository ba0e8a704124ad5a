package unnamed

import androidx.compose.foundation.MutatePriority

class DefaultDispatchCoroutine(
  private val state: StateWrapper,
) {
  suspend operator fun invoke() {
    // The stop request is made at MutatePriority.Default.
    state.stop(MutatePriority.Default)
  }
}
