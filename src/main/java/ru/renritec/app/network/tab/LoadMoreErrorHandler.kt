/*
 * Error callback for loading more items: prints a stack trace to standard error and then resets
 * the loader's working flag to false.
 */
package ru.renritec.app.network.tab

import ru.renritec.app.model.feeditems.FeedItem

internal class LoadMoreErrorHandler(private val loader: DefaultTabLoader, private val lastPosition: Int, private val onFinish: ((List<FeedItem>) -> Unit)?) : (Unit?) -> Unit {
    override fun invoke(unit: Unit?) {
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
            loader.isWorking = false
        }
    }

}
