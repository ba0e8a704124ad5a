/*
 * Appends a loaded page through the loader and, only once the non-inline source reports no more
 * pages, also calls addNonInlineResources.
 */
package ru.renritec.app.network.tab

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.source.BaseSourceLoader

internal class LoadMoreAppendAction(private val loader: DefaultTabLoader, private val loaded: List<FeedItem>, private val nonInlineSource: BaseSourceLoader) : () -> Unit {
    override fun invoke() {
        loader.appendNonInlineItems(loaded)
        if (!nonInlineSource.haveMore()) {
            loader.addNonInlineResources()
        }
    }
}
