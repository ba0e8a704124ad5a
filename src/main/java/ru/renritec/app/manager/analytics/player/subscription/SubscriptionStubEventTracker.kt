/*
 * Contract for reporting that a subscription QR code was shown.
 */
package ru.renritec.app.manager.analytics.player.subscription

interface SubscriptionStubEventTracker {
    fun onSubscriptionQrShowed(subscriptionTitle: String?)
}
