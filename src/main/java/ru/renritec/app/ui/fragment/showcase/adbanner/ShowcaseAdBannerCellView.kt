package ru.renritec.app.ui.fragment.showcase.adbanner

import cell.FeedCellView

/**
 * Bound only with a ShowcaseAdBannerFeedItem by its presenter.
 */
interface ShowcaseAdBannerCellView : FeedCellView {

    fun bind(feedItem: ShowcaseAdBannerFeedItem)

    override fun setImageHeight(height: Int)

    override val itemPosition: Int
}
