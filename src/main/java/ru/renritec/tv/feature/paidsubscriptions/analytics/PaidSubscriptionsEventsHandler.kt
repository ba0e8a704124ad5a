/*
 * Reports when the subscriptions list and the more-subscriptions list are shown.
 */
package ru.renritec.tv.feature.paidsubscriptions.analytics

interface PaidSubscriptionsEventsHandler {
    fun onSubscriptionsShown()

    fun onMoreSubscriptionsShown()
}
