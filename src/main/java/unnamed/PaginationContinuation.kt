/*
 * Launches a collector in this scope that passes the loader's requests, as a flow, to a coroutine
 * holding the latest pagination callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.paginationContinuation(
    helper: PagingLoader,
    latestPaginationCallback: ValueProvider5
) {
    CoreUtils.launchCollector(
        FlowCollector3(
            CoroutineHelpers.toFlow(helper.requests),
            PaginationCallbackCoroutine(latestPaginationCallback, null),
            2
        ),
        this
    )
}
