/*
 * Calling an instance loads the view model's payment options and returns that call's result.
 */
package unnamed

internal class SuspendRefreshRunner(private val viewModel: PaymentViewModel) {

    suspend operator fun invoke(): Any? =
        viewModel.loadPaymentOptions()
}
