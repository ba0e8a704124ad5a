/*
 * Resolves a tariff by its code and routes the user toward paying for it. run loads the tariff on
 * the IO dispatcher and shows an error alert if the tariff or its offerUrl is missing. Users
 * without a bound phone go to the tariff details screen. Everyone else gets the payment screen or
 * the payment result screen, depending on whether saved cards exist.
 */
package unnamed

import ru.renritec.app.ui.fragment.alert.AlertType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TariffPurchaseFlow(
    private val viewModel: DeeplinkPaymentViewModel,
    private val tariffCode: String,
    private val isPhoneBindingCompleted: Boolean
) {

    suspend fun run() {
        val tariffData = withContext(Dispatchers.IO) {
            viewModel.getTariff(tariffCode)
        }

        // A blank offerUrl counts as missing: a value of "  " becomes null and leads to the error
        // branch.
        val offerUrl = tariffData
            ?.offerUrl
            ?.takeIf { it.isNotBlank() }

        if (tariffData == null || offerUrl == null) {
            // tariffHolder is cleared only on this error path.
            viewModel.tariffHolder.value = null
            viewModel.router.showAlert(
                action = AlertType.PAID_SUBSCRIPTIONS_ERROR
            )
            return
        }

        // The gate applies when the caller hasn't marked binding complete and the user is null or
        // hasLinkedPhone isn't true.
        val needsPhoneBindingGate = !isPhoneBindingCompleted &&
                viewModel.authManager.user?.hasLinkedPhone() != true

        if (needsPhoneBindingGate) {
            viewModel.router.activity?.openScreen(
                TariffDetailsScreen(tariffCode)
            )
            return
        }

        val savedCards = withContext(Dispatchers.IO) {
            viewModel.getSavedCards()
        }

        // With no saved cards, the offer URL opens as a payment with empty device and payment ids,
        // and deeplink subscriptions are removed afterwards. With saved cards, the result screen
        // opens and the subscriptions are kept.
        if (savedCards.isEmpty()) {
            viewModel.router.openPayment(
                deviceId = "",
                paymentId = "",
                paymentToken = offerUrl,
                initialTariff = tariffCode,
                isSubscriptionSupported = false,
                isRecurrentPayment = false
            )
            viewModel.router.removeDeeplinkSubscriptions()
        } else {
            viewModel.router.openPaymentResult(
                deviceId = "",
                paymentId = "",
                orderId = "",
                paymentToken = offerUrl,
                initialTariff = tariffCode
            )
        }
    }

}
