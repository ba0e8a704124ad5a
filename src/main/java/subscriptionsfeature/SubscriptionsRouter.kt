package subscriptionsfeature

/**
 * Navigation of the TV subscriptions screens: a subscription opened by its key (from a deep link),
 * the paid subscriptions and payment cards tabs, and the payment error alert.
 */
interface SubscriptionsRouter {
    fun toSelectedSubscription(selectedSubscriptionKey: String)

    fun closeDeepLinkFragment()

    fun toPaidSubscriptionTab()

    fun toPaymentCardsTab()

    fun toPaidSubscriptionErrorAlert()
}
