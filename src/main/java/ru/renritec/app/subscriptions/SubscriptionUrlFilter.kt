/*
 * Predicate matching pending subscription requests whose URL exactly equals a given one, usable as
 * a filter function.
 */
package ru.renritec.app.subscriptions

import ru.renritec.rutubecore.manager.subscriptions.ExecutingSubscription as PendingRequest

private class SubscriptionUrlFilter(
    private val subscriptionUrl: String
) : (PendingRequest) -> Boolean {

    override fun invoke(it: PendingRequest): Boolean {
        return it.subscriptionUrl == subscriptionUrl
    }
}
