/*
 * Domain contract for loading paid subscriptions as an immutable list.
 */
package ru.renritec.multiplatform.shared.profile.paidsubscriptions.domain

import kotlinx.collections.immutable.ImmutableList

import ru.renritec.multiplatform.shared.profile.paidsubscriptions.models.PaidSubscription

public interface PaidSubscriptionsRepository {
    /**
     * Returns null when no list could be obtained.
     */
    public suspend fun getSubscriptions(): ImmutableList<PaidSubscription>?
}
