/*
 * Runs after a subscription check for a product. If a subscription is active, the navigator opens
 * the video id. Otherwise, a user without a linked phone is sent through MainActivity.navigate
 * with a PaymentRequest, and everyone else, including a null user, goes to the payment-method
 * callback.
 */
package unnamed

import ru.renritec.app.MainActivity
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

class SubscriptionCheckAction(
    private val hasActiveSubscriptionCallback: suspend (String, AnalyticsEvent) -> Boolean,
    private val productCode: String,
    private val source: AnalyticsEvent,
    private val viewModel: MainNavigator2,
    private val videoId: String,
    private val handleSubscriptionPaymentMethodCallback: suspend () -> Unit
) {
    suspend operator fun invoke() {
        val isActive = hasActiveSubscriptionCallback(productCode, source)
        if (isActive) {
            viewModel.openUrl(videoId)
        } else {
            // The cast throws if authSource is not that manager type.
            val user = (viewModel.authSource as RuPassAuthorizationManager).getUser()
            if (user != null && !user.hasLinkedPhone()) {
                val activity = viewModel.activity
                // With no activity nothing happens, and the payment-method callback is not called
                // either.
                if (activity != null) {
                    MainActivity.navigate(activity, null, PaymentRequest(productCode, source, videoId), 9)
                }
            } else {
                handleSubscriptionPaymentMethodCallback()
            }
        }
    }
}
