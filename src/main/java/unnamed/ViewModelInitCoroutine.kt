package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

class ViewModelInitCoroutine(private val viewModel: QrPayViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Needs a MonotonicFrameClock in the coroutine context, or withFrameNanos throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the next frame of the context's frame clock
        withFrameNanos {
            viewModel.fetchPassBalance()
        }
    }

}
