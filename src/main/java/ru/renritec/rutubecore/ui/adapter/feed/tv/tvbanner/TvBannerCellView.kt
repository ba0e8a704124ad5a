/*
 * Declares the view contract for a TV banner cell, which is handed a DefaultFeedItem to display
 * and also inherits BaseResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.tvbanner

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface TvBannerCellView : BaseResourceView {
    fun setItem(feedItem: DefaultFeedItem)
}
