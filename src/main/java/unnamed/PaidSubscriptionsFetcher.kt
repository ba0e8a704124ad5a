/*
 * Fetches paid subscriptions for productCode1 and returns an error state, SubscriptionsAvailable
 * or SubscriptionsUnavailable(0). Only when productCode is null does it also update
 * hasActiveSubscription: true or false from the mapped list, or null when there are no results.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

class PaidSubscriptionsFetcher(
    private val productCode: String?,
    private val owner: PaidSubscriptionsInteractor,
    private val productCode1: String?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result = try {
            Result.success(owner.api.getSubscriptions(productCode1))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A failure is mapped from its exception; a successful null response reaches the mapper
        // with a null exception.
        val response = result.getOrNull() ?: return ErrorStateMapper.fromThrowable(result.exceptionOrNull())
        val results = response.results
        if (!results.isNullOrEmpty()) {
            val subscriptions = y3b.p0(results.map { it.toPaidSubscription(owner.mappingContext) })
            if (productCode == null) {
                owner.hasActiveSubscription.value = subscriptions.any { (it as PaidSubscription).isActive }
            }
            return SubscriptionsAvailable(subscriptions)
        }

        if (productCode == null) {
            owner.hasActiveSubscription.value = null
        }
        return SubscriptionsUnavailable(0)
    }
}
