/*
 * Binds a branding feed item to a BrandingCellView: on attach it passes the item's background
 * banners when the item is a BrandingFeedItem with non-null banners, and on detach it clears them
 * before the base detach runs.
 */
package ru.renritec.rutubecore.ui.adapter.feed.branding

import cellview.CellView
import ru.renritec.rutubecore.model.feeditems.BrandingFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class BrandingCellPresenter(feedItem: FeedItem) : BaseResourcePresenter(feedItem) {

    val lazyHolder = lazy(BannerLazyInitializer())

    override fun onAttachView(view: CellView) {
        // The cast throws ClassCastException if another view type is attached.
        view as BrandingCellView
        super.onAttachView(view)
        (feedItem as? BrandingFeedItem)?.bgBanners?.let { view.setBgBanners(it) }
    }

    override fun onDetachView(view: CellView) {
        view as BrandingCellView
        view.clearBgBanners()
        super.onDetachView(view)
    }
}
