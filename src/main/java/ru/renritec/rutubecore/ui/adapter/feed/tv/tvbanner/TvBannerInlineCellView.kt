/*
 * Declares the view contract for an inline TV banner cell, which is handed an InlineFeedItem to
 * display and also inherits BaseResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.tvbanner

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.model.feeditems.InlineFeedItem

interface TvBannerInlineCellView : BaseResourceView {
    fun setItem(feedItem: InlineFeedItem)
}
