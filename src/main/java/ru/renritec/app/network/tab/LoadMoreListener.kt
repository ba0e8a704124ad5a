/*
 * On a null result, reports null to onFinish and only afterwards clears the loader's working flag,
 * so onFinish runs while the loader still counts as working.
 */
package ru.renritec.app.network.tab

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.source.BaseSourceLoader

internal class LoadMoreListener(private val onFinish: (List<FeedItem>?) -> Unit, private val loader: DefaultTabLoader, private val nonInlineSource: BaseSourceLoader) : (List<FeedItem>?) -> Unit {
    override fun invoke(loaded: List<FeedItem>?) {
        if (loaded != null) {
            throw NullPointerException()
        }

        onFinish.invoke(null)

        loader.isWorking = false
    }
}
