/*
 * Loads queued feed items in rounds. Each round takes items up to a limit, starts inline or
 * non-blocking items concurrently and loads blocking items in place. It then waits for all of them
 * and passes the round's requests to loadFirst.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun TabLoader.BatchLoader(
    scope: CoroutineScope,
    isFirstLoading: Boolean,
    skipCache: Boolean
): List<FeedData> {
    var loadNextLazyBatch: ArrayList<Deferred<*>>
    var first: List<FeedData>
    do {
        // First loading while paused allows 7 items and first loading otherwise allows 5. Later
        // loads allow the smaller of maxConcurrentLoads and the tab loader count.
        val concurrency = if (isFirstLoading && isPaused)
            7
        else if (isFirstLoading)
            5 else minOf(maxConcurrentLoads, tabLoaders.size)
        val requests = ArrayList<FeedExtra>()
        loadNextLazyBatch = ArrayList()

        var i = 0

        while (i < concurrency) {
            val item = eventQueue.poll() ?: break
            requests.add(item)
            if (item.isInline() || !item.isBlocking()) {
                loadNextLazyBatch.add(
                    scope.async { item.loadAwait(skipCache) }
                )
                i++
            } else {
                // Loaded in place; the batch stops while the item still reports the flag
                val loaded = suspendCancellableCoroutine<Boolean> { continuation ->
                    item.load(skipCache, LoadResultCallback(continuation, 0.toByte()))
                }
                // A blocking item counts toward the limit only when its load reports success.
                i += if (loaded) 1 else 0
                if (item.isBlocking()) {
                    break
                }
            }
        }

        loadNextLazyBatch.awaitAll()
        // Another round runs only if this result is empty, items remain queued and no non-inline
        // request still reports blocking.
        first = loadFirst(requests)
    } while (first.isEmpty() && !eventQueue.isEmpty() && requests.none { !it.isInline() && it.isBlocking() })
    return first
}
