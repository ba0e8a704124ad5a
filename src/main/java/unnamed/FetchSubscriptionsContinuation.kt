/*
 * Fetches the user's common subscription from the owner's repository and maps it to an error,
 * empty or loaded result, storing the response on the owner only when it loads.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.CommonSubscriptionResponse

class FetchSubscriptionsContinuation(
    private val owner: SubscriptionFreezer,
    private val userId: String,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result: Result<CommonSubscriptionResponse> = try {
            Result.success(owner.repository.getCommonSubscription(userId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val response = result.getOrNull() ?: return AppUtils2.toErrorResult(result.exceptionOrNull())

        val results = response.results
        // A null results list yields EmptySubscriptions without updating lastResponse.
        if (results == null) {
            return EmptySubscriptions(0)
        }
        val subscriptions = ImmutableListFactory.create(results.map { it.toShortInfo() })
        owner.lastResponse = response
        return LoadedSubscriptions(subscriptions)
    }
}
