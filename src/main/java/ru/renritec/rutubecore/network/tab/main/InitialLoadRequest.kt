package ru.renritec.rutubecore.network.tab.main

/**
 * The request of a tab's first page (written from the feed presenter's calls): [load] with it
 * drops what the loader holds and loads the first page again; the loader's Result state then
 * carries it as its request object.
 */
object InitialLoadRequest

/**
 * Starts a load of [request] (the first page for [InitialLoadRequest]): the loader is reset with
 * the request kept as its pending result, then loads, past the cache when [skipCache] is set.
 * The items come through the loader's state.
 */
fun ITabLoader.load(request: Any?, skipCache: Boolean) {
    setState(request, reset = true)
    // A tab loader publishes its Result state (carrying the request) once the page is in, as its applyParams does.
    if (this is TabLoader) applyParams(request, skipCache) else loadMoreItems(skipCache) { }
}

/** Loads the loader's next page; the items come through its state. */
fun ITabLoader.loadNextPage() {
    loadMoreItems(false) { }
}

/**
 * Stops the loader's running load and clears the request its state still carries (a loader that
 * is no [TabLoader] has nothing running to stop).
 */
fun ITabLoader.release() {
    if (this is TabLoader) {
        cancelLoading()
        releaseState()
    }
}
