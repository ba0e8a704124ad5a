/*
 * Pulls loaders off pendingLoaders and asks each for a page until a target count is reached, then
 * adds all polled loaders' items to the tab. Inline or exhausted loaders load concurrently and
 * always count. Other loaders load one at a time and count only when they deliver a list. The loop
 * stops at the first such loader that can still load more.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.rutubecore.model.feeditems.FeedItem
import kotlin.math.min

/** Suspends until the loader reports back; true when it delivered a list. */
private suspend fun loadAsync(
    loader: DeferredLoader,
    skipCache: Boolean,
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        loader.loadMore(
            onFinish = { items ->
                if (continuation.isActive) {
                    // The isActive check stops a late callback from resuming a continuation that
                    // was already cancelled or resumed.
                    continuation.resume(items != null) { }
                }
            },
            skipCache = skipCache,
        )
    }
}

internal suspend fun DefaultTabLoaderExt.loadMainPagesInner(
    scope: CoroutineScope,
    isFirstLoading: Boolean,
    skipCache: Boolean,
): List<FeedItem> {
    val loadersCountForLoad = when {
        // Later calls use the smaller of the two, e.g. 3 when maxParallelLoads is 3 and there are
        // 10 loaders.
        isFirstLoading && fastLoad -> 7
        isFirstLoading -> 5
        else -> min(a = maxParallelLoads, b = loaders.size)
    }

    val currentMainLoaders = mutableListOf<DeferredLoader>()
    val loadItemsJobs = mutableListOf<Deferred<Boolean>>()

    var countLoadedForLoading = 0
    while (countLoadedForLoading < loadersCountForLoad) {
        val loader = this.pendingLoaders.poll() ?: break

        currentMainLoaders += loader

        if (loader.isInline() || !loader.canLoadMore()) {
            loadItemsJobs += scope.async { loadAsync(loader, skipCache) }
            ++countLoadedForLoading

        } else {
            if (loadAsync(loader, skipCache)) {
                ++countLoadedForLoading
            }

            if (loader.canLoadMore()) {
                break
            }
        }
    }

    loadItemsJobs.awaitAll()

    return addNewItems(currentMainLoaders)
}
