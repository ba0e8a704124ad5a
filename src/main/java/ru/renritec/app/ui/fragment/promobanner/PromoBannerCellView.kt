// The view side of the TV feed's promo banner cell, written from its caller PromoBannerCellPresenter.
package ru.renritec.app.ui.fragment.promobanner

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.feed.BaseResourceView

/**
 * A showcase feed cell that draws the banner of the item it is bound to.
 */
interface PromoBannerCellView : BaseResourceView {

    fun bind(feedItem: FeedItem)
}
