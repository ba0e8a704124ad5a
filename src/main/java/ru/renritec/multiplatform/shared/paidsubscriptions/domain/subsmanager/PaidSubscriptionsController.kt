/*
 * Defines the contract for publishing paid-subscription events and exposing them to observers as a
 * flow.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager

import kotlinx.coroutines.flow.Flow

interface PaidSubscriptionsController {

    fun paidSubsEventsFlow(): Flow<PaidSubscriptionsEvent>

    fun showSubscriptionNotification(text: String)

    fun updateSubscriptions()

    fun updateSubscriptionsFromCache()
}
