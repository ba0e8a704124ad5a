/*
 * End step for loading all first pages: clears the loader's working flag, then calls
 * addNonInlineResources on it.
 */
package ru.renritec.app.network.tab

import ru.renritec.app.model.feeditems.FeedItem

internal class LoadAllFirstPagesOnEnd(private val loader: DefaultTabLoader, private val onFinish: ((List<FeedItem>) -> Unit)?) : () -> Unit {
    override fun invoke() {
        loader.isWorking = false

        loader.addNonInlineResources()
        return
    }
}
