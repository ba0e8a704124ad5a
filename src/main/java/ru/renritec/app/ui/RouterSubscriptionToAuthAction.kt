/*
 * Decides the next step of a subscription purchase for one product code and payment source: an
 * active subscription makes the router refresh the player, otherwise the user goes to phone
 * binding or to payment handling.
 */
package ru.renritec.app.ui

import navigation.Screen
import ru.renritec.app.MainActivity
import ru.renritec.tv.feature.subscription.payment.PaymentSource

class RouterSubscriptionToAuthAction(
    private val hasActiveSubscriptionCallback: suspend (String, PaymentSource) -> Boolean,
    private val productCode: String,
    private val source: PaymentSource,
    private val router: Router,
    private val handleSubscriptionPaymentMethodCallback: suspend (String, PaymentSource) -> Any?,
) {

    suspend operator fun invoke() {
        if (hasActiveSubscriptionCallback(productCode, source)) {
            router.handlePlayerAfterSubscriptionStatusChanged()
        } else {
            val user = router.authorizationManager.currentUser()
            // A signed-in user without a bound phone is sent to phone binding first
            if (user != null && !user.isPhoneBound) {
                // Product and source are stored on the activity's view model before navigating;
                // with a null activity nothing is saved or opened.
                router.activity?.viewModel?.pendingProductCode = productCode
                router.activity?.viewModel?.pendingPaymentSource = source
                router.activity?.let {
                    MainActivity.navigateTo(it, Screen.PhoneBindingTvContinuous, true)
                }

            } else {
                // Reached for signed-out users and for users whose phone is bound; the callback's
                // result is ignored.
                handleSubscriptionPaymentMethodCallback(productCode, source)
            }
        }
    }
}
