/*
 * Prepares a batch of deferred loaders concurrently in the given scope, then merges their items in
 * input order into preparedItems. The merged batch goes through prepareFinalListOfItems, whose
 * result is appended to items and returned. Inline loaders contribute at most their first item.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import ru.renritec.rutubecore.model.feeditems.FeedItem

internal suspend fun DefaultTabLoaderExt.addNewItemsInScope(
    scope: CoroutineScope,
    list: List<DeferredLoader>,
): List<FeedItem> {
    // Waits for initialization to finish before the prepared list is read or changed.
    JobJoiner.join(initJob)

    // This child of the scope's Job lives only for this call; the finally block cancels and clears
    // it even when preparation fails.
    this.loadersJob = Job(parent = scope.coroutineContext[Job])

    try {
        val startSize = this.preparedItems.size

        val jobs = list
            .map { source ->
                scope.async {
                    source.prepare()
                    val count = source.items.size

                    // Inline loaders contribute only their first item
                    if (source.isInline) {
                        if (source.items.isNotEmpty()) listOf(source.items[0]) else emptyList()
                    } else {
                        source.items
                    }
                }
            }

        val feed = ArrayList<FeedItem>()
        jobs.forEach {
            feed.addAll(it.await())
        }

        this.preparedItems.addAll(feed)

        val items = if (startSize <= this.preparedItems.size) {
            prepareFinalListOfItems(newPreparedItems = feed)
        } else {
            prepareFinalListOfItems(emptyList())
        }

        this.items.addAll(items)

        return items
    } finally {
        this.loadersJob?.cancel()
        this.loadersJob = null
    }
}
