/*
 * Turns each controller call into a PaidSubscriptionsEvent sent through one shared
 * SingleEventSender, which observers read through paidSubsEventsFlow.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager

import kotlinx.coroutines.flow.Flow

import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender

internal class PaidSubscriptionsControllerImpl : PaidSubscriptionsController {

    /**
     * All methods share this one sender, so every event reaches observers through the same flow.
     */
    private val paidSubscriptionsEvensFlow = SingleEventSender<PaidSubscriptionsEvent>()

    override fun paidSubsEventsFlow(): Flow<PaidSubscriptionsEvent> {
        return paidSubscriptionsEvensFlow.observe()
    }

    override fun updateSubscriptions() {
        paidSubscriptionsEvensFlow.send(PaidSubscriptionsEvent.Subscriptions)
    }

    override fun updateSubscriptionsFromCache() {
        paidSubscriptionsEvensFlow.send(PaidSubscriptionsEvent.CachedSubscriptions)
    }

    override fun showSubscriptionNotification(text: String) {
        // The text travels inside the event, and nothing is displayed here directly.
        paidSubscriptionsEvensFlow.send(PaidSubscriptionsEvent.SubscriptionNotification(text))
    }
}
