/*
 * Triggers the view model's payment info fetch and returns its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ResumeOnCall(
    private val viewModel: PaymentViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) = viewModel.fetchPaymentInfo()
}
