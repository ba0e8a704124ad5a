/*
 * Passes a fixed list of feed items to a callback when deliver is called, and sends any exception
 * the callback throws to the crash logger.
 */
package ru.renritec.rutubecore.network.tab.main

import unnamed.CrashLogger
import ru.renritec.rutubecore.model.feeditems.FeedItem

internal class TabItemsDeliverer(private val onFinish: (List<FeedItem>) -> Unit, private val newItems: List<FeedItem>) {
    fun deliver() {
        try {
            onFinish(newItems)
        } catch (e: Exception) {
            CrashLogger.report(TabLoaderException(e))
        }
    }
}
