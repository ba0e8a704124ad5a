/*
 * A TV subscriptions cell that is filled from one DefaultFeedItem through setItem, not from a
 * list.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.subscriptions

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface SubscriptionsCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)

}
