/*
 * Finds a paid subscription by product code, loading the subscription list from the repository on
 * the IO dispatcher and keeping it in memory. For the advertisement source, the code comes from
 * the first entry of the common subscriptions list instead of from the caller. clickedSubscription
 * is plain state that callers read and write; nothing here sets it.
 */
package ru.renritec.tv.feature.subscription.payment

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew

class PromotedSubscriptionHolder(
    private val paidSubscriptionsRepository: PaidSubscriptionsRepository
) {
    /**
     * This stays null until a load succeeds, so a failed load is retried on the next call. A
     * successful empty list is kept, and every later lookup then returns null.
     */
    private var cachedPaidSubscriptions: ImmutableList<PaidSubscriptionNew>? = null

    var clickedSubscription: PaidSubscriptionNew? = null

    /**
     * Find subscription by product code; for the advertisement source the promoted product code is used.
     * The subscription list is loaded once and cached.
     */
    suspend fun findPromotedSubscription(
        productCode: String?,
        source: SubscriptionSource?
    ): PaidSubscriptionNew? {
        return withContext(Dispatchers.IO) {
            // With ADVERTISEMENT the passed productCode is ignored. Any other source, including
            // null, uses productCode as given.
            val promotedProductCode = if (source == SubscriptionSource.ADVERTISEMENT) {
                getPromotedProductCode()
            } else productCode

            // When there is no code to match, the subscription list is not loaded at all.
            if (promotedProductCode == null) return@withContext null

            if (cachedPaidSubscriptions == null) {
                val paidSubscriptionsResult = paidSubscriptionsRepository.getSubscriptionsNew()
                handleSubscriptionsNewResult(paidSubscriptionsResult)
                cachedPaidSubscriptions = when (paidSubscriptionsResult) {
                    is DataState.Success -> paidSubscriptionsResult.payload
                    is DataState.Error -> null
                }
            }

            // If several subscriptions share the code, the first one in list order wins.
            cachedPaidSubscriptions?.firstOrNull { it.productCode == promotedProductCode }
        }
    }

    private fun handleSubscriptionsNewResult(result: DataState<ImmutableList<PaidSubscriptionNew>>) {
        cachedPaidSubscriptions = when (result) {
            is DataState.Success -> result.payload
            is DataState.Error -> null
        }
    }

    /**
     * Get product code of promoted subscription.
     */
    private suspend fun getPromotedProductCode(): String? {
        return withContext(Dispatchers.IO) {
            // Returns null when the list is null, has no results, has an empty results list, or
            // its first entry has no product code.
            paidSubscriptionsRepository.getCommonSubscriptionsList()?.results?.firstOrNull()?.productCode
        }
    }
}
