/*
 * A do-nothing presenter callback that ignores its feed item and map and always returns null.
 */
package ru.renritec.app.network.style

import java.util.HashMap

import ru.renritec.app.model.feeditems.FeedItem

internal object NullPresenterClass : Function2<FeedItem, HashMap<String, *>?, Void?> {
    override fun invoke(p1: FeedItem, p2: HashMap<String, *>?): Void? = null
}
