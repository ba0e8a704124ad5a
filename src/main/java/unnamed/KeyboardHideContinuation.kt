package unnamed

import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.CoroutineScope

internal class KeyboardHideContinuation(
    private val host: KeyboardHost,
    private val inputMethodManager: InputMethodManager,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Wait for the next frame before observing the current handler.
        withFrameMillis { }
        // A null handler means nothing is collected. Otherwise every emission hides the soft
        // keyboard, and this suspends for as long as the flow runs.
        host.currentHandler()?.collect {
            inputMethodManager.hideSoftInput()
        }
    }
}
