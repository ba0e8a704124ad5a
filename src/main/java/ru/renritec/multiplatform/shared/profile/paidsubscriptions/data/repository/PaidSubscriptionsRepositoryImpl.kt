/*
 * Fetches paid subscriptions through the API, maps each result to PaidSubscription and returns
 * them as a persistent list. Any failure is turned into null.
 */
package ru.renritec.multiplatform.shared.profile.paidsubscriptions.data.repository

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

import ru.renritec.multiplatform.shared.profile.paidsubscriptions.data.api.PaidSubscriptionsApi
import ru.renritec.multiplatform.shared.profile.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.profile.paidsubscriptions.models.PaidSubscription

internal class PaidSubscriptionsRepositoryImpl(
    private val dataSource: PaidSubscriptionsApi,
) : PaidSubscriptionsRepository {

    /**
     * Every Throwable is caught and returned as null, coroutine cancellation included.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getSubscriptions(): PersistentList<PaidSubscription>? {
        return try {
            // A null results field also yields null, while an empty one yields an empty list.
            dataSource.getPaidSubscriptions()
                .results
                ?.map { it.toPaidSubscription() }
                ?.toPersistentList()
        } catch (t: Throwable) {
            null
        }
    }
}
