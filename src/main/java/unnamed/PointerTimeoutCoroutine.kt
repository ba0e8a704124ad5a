package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.coroutines.resumeWithException

internal class PointerTimeoutCoroutine(
    private val timeMillis: Long,
    private val timeoutScope: PointerInputTimeoutScope
) {

    suspend operator fun invoke() {
        // Wait out the timeout, the last 8 ms as a separate step.
        kotlinx.coroutines.delay(timeMillis - 8L)
        kotlinx.coroutines.delay(8L)

        // Timed out: fail the pending continuation, if any.
        timeoutScope.pendingContinuation?.let { pendingContinuation ->
            val exception = PointerEventTimeoutCancellationException(timeMillis)
            pendingContinuation.resumeWithException(exception)
        }
    }
}
