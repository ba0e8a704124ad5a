/*
 * Passes every flow error to the view model's handleError with false; the collector is not used.
 */
package unnamed

class ErrorHandlerCoroutine(private val viewModel: VerificationViewModel) : suspend (FlowCollector2, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector2, error: Throwable) {
        viewModel.handleError(false, error)
    }
}
