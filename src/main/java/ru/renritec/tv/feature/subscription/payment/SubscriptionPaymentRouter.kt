/*
 * Navigation contract for the subscription payment flow. The auth and first-payment routes receive
 * suspend callbacks that take a product code and a source. The active-subscription check returns a
 * Boolean, and the payment-method handler returns Unit.
 */
package ru.renritec.tv.feature.subscription.payment

interface SubscriptionPaymentRouter {
    fun fromSubscriptionToAuth(
        title: String,
        productCode: String?,
        videoId: String?,
        source: SubscriptionSource,
        hasActiveSubscriptionCallback: suspend (String?, SubscriptionSource) -> (Boolean),
        handleSubscriptionPaymentMethodCallback: suspend (String?, SubscriptionSource) -> (Unit)
    )

    fun toFirstPaymentScreen(
        productCode: String?,
        source: SubscriptionSource,
        handleSubscriptionPaymentMethodCallback: suspend (String?, SubscriptionSource) -> (Unit)
    )

    fun toPreviousScreen()
    fun toGeneralErrorWithBackNavigationSupport()
    fun closeLoadingFromSubscriptionsOnError(source: SubscriptionSource)
}
