/*
 * Wraps subscription API calls so that failures come back as null results instead of exceptions,
 * while coroutine cancellation is still rethrown to the caller. Fetching returns the common
 * subscription list, and requesting a freeze returns the description of the offer for a given
 * subscription id.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.CommonSubscriptionResponse

class SubscriptionFreezer(
    private val dispatcher: SubscriptionApi,
    private val logger: SubscriptionLogger,
) : SubscriptionFreezable {
    val scope = Mutex()
    var subscription: CommonSubscriptionResponse? = null
    var observer: Job? = null
    val state: MutableStateFlow<SubscriptionState?> = MutableStateFlow(null)

    // Cancellation is propagated; any other failure yields null.
    override suspend fun fetchSubscription(): CommonSubscriptionResponse? {
        return runCatching { dispatcher.getCommonSubscriptionList() }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
            }
            .getOrNull()
    }

    override suspend fun requestFreeze(subscriptionId: String): String? {
        return runCatching {
            // Null comes back either when the offer has no result or when the call fails with a
            // non-cancellation error, so callers cannot tell these cases apart.
            dispatcher.getSubscriptionOffer(subscriptionId).result?.description
        }
            .onFailure { error ->
                if (error is CancellationException) throw error
            }
            .getOrNull()
    }

}
