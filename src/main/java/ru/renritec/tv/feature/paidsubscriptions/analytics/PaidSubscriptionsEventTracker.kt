/*
 * Has one analytics callback, called when the paid subscriptions screen is shown.
 */
package ru.renritec.tv.feature.paidsubscriptions.analytics

interface PaidSubscriptionsEventTracker {
    fun onScreenShown()
}
