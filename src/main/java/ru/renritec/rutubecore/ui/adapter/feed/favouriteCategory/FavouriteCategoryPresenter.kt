/*
 * Binds a favourite-category cell from its DefaultFeedItem's image. The icon URL takes precedence
 * over the plain image URL, and the background is transparent only when the plain image URL is
 * used.
 */
package ru.renritec.rutubecore.ui.adapter.feed.favouriteCategory

import feedview.BaseFeedView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import favouritecategoryview.FavouriteCategoryView

class FavouriteCategoryPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<FavouriteCategoryView>(feedItem) {

    override fun onAttachView(view: BaseFeedView) {
        with(view as FavouriteCategoryView) {
            // Items that are not DefaultFeedItem, or that have a null image, return before the
            // holder is touched.
            val image = (feedItem as? DefaultFeedItem)?.image ?: return
            // The view must be a FavouriteCategoryCellHolder; any other view fails with a
            // ClassCastException.
            val holder = this as FavouriteCategoryCellHolder
            if (image.iconUrl == null) {
                holder.setImageUrl(image.imageUrl)
                holder.applyBackground(true)
            } else {
                holder.setImageUrl(image.iconUrl)
                holder.applyBackground(false)
            }
        }
    }
}
