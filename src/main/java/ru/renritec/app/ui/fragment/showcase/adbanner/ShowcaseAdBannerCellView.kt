/*
 * Contract for the banner cell: it binds a banner feed item and restates the image height and
 * position members of BaseResourceView.
 */
package ru.renritec.app.ui.fragment.showcase.adbanner

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView

interface ShowcaseAdBannerCellView : BaseResourceView {

    fun bind(feedItem: ShowcaseAdBannerFeedItem)

    override fun setImageHeight(height: Int)

    override val itemPosition: Int
}
