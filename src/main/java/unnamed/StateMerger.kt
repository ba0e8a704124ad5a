/*
 * Loads payment options and payment details concurrently on the IO dispatcher, then writes both
 * into the state and ends loading in one atomic update.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal class StateMerger(
    private val viewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val methodsDeferred = scope.async(Dispatchers.IO) { viewModel.loadPaymentOptions() }
        val tariffDeferred = scope.async(Dispatchers.IO) { viewModel.loadPaymentDetails() }
        // If either load throws, await rethrows and the state is not updated.
        val methods = methodsDeferred.await()
        val tariff = tariffDeferred.await()
        viewModel._stateFlow.update {
            it.copy(
                isLoading = false, // конец загрузки
                paymentOptions = methods,
                paymentDetails = tariff,
            )
        }
    }
}
