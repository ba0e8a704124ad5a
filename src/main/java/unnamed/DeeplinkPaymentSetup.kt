/*
 * Reads the deeplink arguments from the fragment and starts one of two flows in the view model's
 * scope. A non-blank tariff code starts the tariff purchase flow; otherwise a subscription check
 * runs with the selected subscription. Both flows get the phone binding flag.
 */
package unnamed

import ru.renritec.app.ui.fragment.alert.AlertType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.renritec.tv.feature.paidsubscriptions.subs.presentation.deeplink.DeeplinkPaymentFragment

class DeeplinkPaymentSetup(
    private val fragment: DeeplinkPaymentFragment,
    private val viewModel: Lazy<DeeplinkPaymentViewModel>,
) {
    fun setUp() {
        // Reading the Lazy value here creates the view model on first access if it does not exist
        // yet.
        val viewModel = viewModel.value
        val arguments = fragment.requireArguments()
        val selectedSubscription = arguments.getString("SELECTED_SUBSCRIPTION_KEY")
        val paymentTariffCode = arguments.getString("TARIFF_CODE_KEY")
        val cancelProductCode = arguments.getString("CANCEL_PRODUCT_CODE_KEY")
        val applyRedirect = arguments.getString("REDIRECT_KEY")
        // Bundle.getBoolean gives false when the key is absent.
        val isPhoneBindingCompleted = fragment.requireArguments().getBoolean("PHONE_BINDING_COMPLETED_KEY")
        // A missing or blank code such as "  " counts as no tariff and routes to the subscription
        // check.
        val isTariffAssignedSuccessfully = !paymentTariffCode.isNullOrBlank()
        if (isTariffAssignedSuccessfully) {
            val correctedCode = if (paymentTariffCode.isNullOrBlank()) {
                null
            } else {
                paymentTariffCode
            }
            if (correctedCode != null) {
                viewModel.viewModelScope.launch {
                    TariffPurchaseFlow(viewModel, correctedCode, isPhoneBindingCompleted).run()
                }
            } else {
                viewModel.router.showAlert(AlertType.PAID_SUBSCRIPTIONS_ERROR)
            }
        } else {
            viewModel.viewModelScope.launch {
                SubscriptionCheckCollector(
                    viewModel,
                    selectedSubscription,
                    isPhoneBindingCompleted
                )()
            }
        }
    }
}
