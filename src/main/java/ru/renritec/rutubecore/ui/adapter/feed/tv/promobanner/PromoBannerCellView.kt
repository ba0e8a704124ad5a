/*
 * A TV promo banner cell that is filled from a DefaultFeedItem through its single setItem method.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.promobanner

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface PromoBannerCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)

}
