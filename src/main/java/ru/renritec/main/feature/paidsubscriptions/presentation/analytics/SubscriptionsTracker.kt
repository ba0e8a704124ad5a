package ru.renritec.main.feature.paidsubscriptions.presentation.analytics

/**
 * The paid subscriptions' analytics (its member is written from its caller, the conditions popup's view model).
 */
interface SubscriptionsTracker {
    /** The conditions popup's button [buttonText] was pressed for [productCode]. */
    fun trackButtonClick(productCode: String, buttonText: String)
}
