/*
 * Returns whatever loadPaymentDetails gives back from the view model as this block's result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ReloadContinuation(private val viewModel: PaymentViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        return viewModel.loadPaymentDetails()
    }
}
