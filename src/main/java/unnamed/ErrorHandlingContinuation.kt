/*
 * Flow error handler that ignores the collector and passes the throwable to showError with the
 * flag true.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ErrorHandlingContinuation(
    private val viewModel: VerificationViewModel
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Any?>, th: Throwable) {
        viewModel.showError(true, th)
    }
}
