/*
 * Declares the analytics hook called when the subscriptions screen appears.
 */
package ru.renritec.app.ui.fragment.subscriptions.analytics

interface SubscriptionsEventTracker {
    fun onScreenShown()
}
