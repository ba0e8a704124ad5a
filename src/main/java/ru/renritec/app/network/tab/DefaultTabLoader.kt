/*
 * Abstract tab loader base holding a working flag and a list of pending result callbacks, which
 * LoadMoreItemsFinish runs once and then clears.
 */
package ru.renritec.app.network.tab

import ru.renritec.app.model.feeditems.FeedItem

@Deprecated(message = "will be deleted one day. Use extended version")
abstract class DefaultTabLoader : ITabLoader {

    override var isWorking = false

    internal val currentRequestListeners: MutableList<(List<FeedItem>?) -> Unit> = ArrayList()

    internal fun addNonInlineResources() {
    }

    internal fun appendNonInlineItems(loaded: List<FeedItem>) {
    }
}
