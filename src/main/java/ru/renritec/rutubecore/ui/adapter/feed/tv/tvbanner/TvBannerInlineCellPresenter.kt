/*
 * Presents a feed item in a TV inline banner view; when the view attaches, the banner is shown
 * only if the item is an InlineFeedItem.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.tvbanner

import bannerview.TvBannerInlineView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

internal class TvBannerInlineCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<TvBannerInlineView>(feedItem) {

    override fun onAttachView(view: TvBannerInlineView) {
        (feedItem as? InlineFeedItem)?.let { view.showInlineBanner() }
    }
}
