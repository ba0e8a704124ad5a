/*
 * Declares a promo cell view contract that adds one method, which receives a DefaultFeedItem, to
 * BaseResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.promo

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface PromoCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)
}
