/*
 * Fills a TvSeriesView on attach from the feed item's resource, passing its author name as the
 * title and its video picture as the image URL.
 */
package ru.renritec.app.ui.adapter.feed.tvseries

import java.util.HashMap
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class TvSeriesPresenter(
    feedItem: FeedItem,
    instanceState: HashMap<String, *>?
) : BaseResourcePresenter<TvSeriesView>(
    feedItem,
    instanceState
) {
    override fun onAttachView(view: TvSeriesView) {
        // Throws ClassCastException unless the item is a DefaultFeedItem.
        val resource = (feedItem as DefaultFeedItem).resource
        val title = resource.getAuthorName()
        val url = resource.getVideoPicture()

        view.setTitle(title)
        view.setImageUrl(url)
    }
}
