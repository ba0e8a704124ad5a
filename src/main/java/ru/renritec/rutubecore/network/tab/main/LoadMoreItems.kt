/*
 * Adds a loaded page to preparedItems, builds the entries to show, stores them in items and the
 * state delegate, then reports them on the main thread.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger

private suspend fun DefaultTabLoaderExt.loadMoreItems(
    loaded: List<FeedItem>,
    prevSizeNoDecor: Int,
    onFinish: (List<FeedItem>) -> Unit
) {
    mainPagesJob?.join()
    preparedItems.addAll(loaded)
    val itemsToShow =
        if (prevSizeNoDecor >= preparedItems.size) {
            prepareFinaListOfItems(listOf())
        } else {
            prepareFinaListOfItems(loaded)
        }
    items.addAll(itemsToShow)
    stateDelegate.setResult(items, itemsToShow)
    withContext(Dispatchers.Main) {
        // Exceptions from onFinish are logged, not rethrown.
        try {
            onFinish(itemsToShow)
        } catch (e: Exception) {
            CrashlyticsLogger.log(TabLoaderException(e))
        }
    }
}
