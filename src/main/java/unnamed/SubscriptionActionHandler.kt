/*
 * Decides where to send the user after a subscription action. It loads payment cards and the
 * current user first. Without a linked phone, the subscription screen opens in the main activity.
 * With several offers, the offer list opens. Otherwise payment opens directly: by card when saved
 * cards exist, and the general payment flow when there are none.
 */
package unnamed

import ru.renritec.app.MainActivity
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

class SubscriptionActionHandler(
    private val settingsController: SettingsController,
    private val subscription: SubscriptionItem,
) {
    suspend fun run() {
        // Cards are fetched before any branch runs, though only the single-offer branch reads
        // them.
        val activeCards = settingsController.paymentRepository.loadPaymentMethods().cards
        val user = (settingsController.authManager as RuPassAuthorizationManager).getUser()
        // A null user counts as having no linked phone, so it takes the subscription screen
        // branch.
        val hasLinkedPhone = user?.getHasLinkedPhone() ?: false
        val hasMultipleOffers = subscription.offerGroup.offers.size > 1
        if (!hasLinkedPhone) {
            val activity = (settingsController.navigator as MainNavigator2).activity
            // When the navigator has no activity, nothing opens.
            if (activity != null) {
                MainActivity.openScreen(
                    activity,
                    null,
                    SubscriptionScreen(subscription),
                    9
                )
            }
        } else if (hasMultipleOffers) {
            SubscriptionNavigator.openOffers(
                settingsController.navigator,
                subscription.subscriptionId,
                subscription.offerId,
                subscription.title,
                subscription.source
            )
        } else {
            val navigator = settingsController.navigator
            // Example: one offer with zero cards leads to openPayment, while one offer with any
            // saved card leads to openCardPayment.
            if (activeCards.isEmpty()) {
                SubscriptionNavigator.openPayment(
                    navigator,
                    subscription.subscriptionId,
                    subscription.offerId,
                    subscription.title,
                    subscription.source,
                    false,
                    true,
                    null,
                    false,
                    960
                )
            } else {
                SubscriptionNavigator.openCardPayment(
                    navigator,
                    subscription.subscriptionId,
                    subscription.offerId,
                    subscription.offerId,
                    subscription.title,
                    subscription.source,
                    false,
                    null,
                    false,
                    480
                )
            }
        }
    }
}
