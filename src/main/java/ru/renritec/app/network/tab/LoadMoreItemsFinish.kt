/*
 * Hands one result, a page or null, to every pending request listener of the loader in list order,
 * then empties the list so each fires once.
 */
package ru.renritec.app.network.tab

import ru.renritec.app.model.feeditems.FeedItem

internal class LoadMoreItemsFinish(private val loader: DefaultTabLoader) : (List<FeedItem>?) -> Unit {
    override fun invoke(loaded: List<FeedItem>?) {
        for (listener in loader.currentRequestListeners) {
            listener.invoke(loaded)
        }
        loader.currentRequestListeners.clear()
    }
}
