/*
 * A TV promo cell that is filled from a DefaultFeedItem through its single setItem method.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.promo

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface PromoCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)

}
