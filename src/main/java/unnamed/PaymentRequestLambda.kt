/*
 * Creates an SBP payment for the given tariff code through the view model's repository. It uses
 * the view model's payment source and a freshly generated idempotence key on each invocation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

interface PaymentRequestLambda : suspend (CoroutineScope) -> Unit {
    class Impl(
        private val viewModel: QrPayViewModel,
        private val tariffCode: String
    ) : PaymentRequestLambda {

        override suspend operator fun invoke(scope: CoroutineScope) {
            viewModel.paymentRepository.createPayment(
                tariffCode = tariffCode,
                paymentMethod = PaymentMethodType.SBP.value,
                viewModel.getPaymentSource(),
                idempotenceKey = IdempotenceKeyGenerator.generate()
            )
        }
    }
}
