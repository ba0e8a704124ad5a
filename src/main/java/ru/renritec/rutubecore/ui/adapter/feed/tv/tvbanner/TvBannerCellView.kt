package ru.renritec.rutubecore.ui.adapter.feed.tv.tvbanner

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.common.showcase.ui.common.feed.model.DefaultFeedItem

/**
 * Cell view for a TV banner, bound from a DefaultFeedItem.
 */
interface TvBannerCellView : BaseResourceView {
    fun setItem(feedItem: DefaultFeedItem)
}
