/*
 * Loads the price and the tariff at the same time, then either opens the payment screen or stores
 * both results in the view model state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

/**
 * Parallel loading of the tariff and its price.
 */
internal class ParallelLoader(
    val feedbackViewModel: PaymentViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Both loads start on the IO dispatcher before either is awaited, so they run in parallel.
        // awaitPrice actually holds the tariff load, and a failure in either load is rethrown by
        // its await.
        val priceDeferred = scope.async(Dispatchers.IO) { feedbackViewModel.refreshPrice() }
        val awaitPrice = scope.async(Dispatchers.IO) { feedbackViewModel.reloadTariff() }
        val price = priceDeferred.await()
        val tariff = awaitPrice.await()

        // A null price hands the view model's payment details and the tariff title to the router.
        // A non-null price clears the error flag and stores the price with the tariff.
        if (price == null) {
            feedbackViewModel.router.openPayment(
                feedbackViewModel.date,
                feedbackViewModel.destination,
                feedbackViewModel.token,
                feedbackViewModel.productId,
                feedbackViewModel.isRecurrent,
                false,
                feedbackViewModel.source,
                tariff.title,
                feedbackViewModel.isUpgrade,
                feedbackViewModel.isTrial
            )
        } else {
            feedbackViewModel.state.update {
                it.copy(
                    error = false,
                    priceDetail = price,
                    tariff = tariff
                )
            }
        }
    }
}
