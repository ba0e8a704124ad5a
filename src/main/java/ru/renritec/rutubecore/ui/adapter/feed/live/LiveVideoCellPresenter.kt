/*
 * Fills a LiveVideoCellView from a LiveVideoFeedItem on attach: title, source name, thumbnail url
 * and live badge, each set only when its value is non-null. For other item types, only the base
 * attach runs.
 */
package ru.renritec.rutubecore.ui.adapter.feed.live

import cellview.CellView
import lazyinit.LazyInitializer
import ru.renritec.rutubecore.ui.adapter.feed.live.LiveVideoCellView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.LiveVideoFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class LiveVideoCellPresenter(feedItem: FeedItem) : BaseResourcePresenter(feedItem) {

    val lazyHolder = lazy(LazyInitializer(1))

    override fun onAttachView(view: CellView) {
        // The cast throws if the attached view is not a LiveVideoCellView.
        val resourceCellView = view as LiveVideoCellView
        super.onAttachView(resourceCellView)
        (feedItem as? LiveVideoFeedItem)?.let { feedItem ->
            feedItem.currentTitle?.let {
                resourceCellView.setTitle(it)
            }
            feedItem.feedSource?.name?.let {
                resourceCellView.setSourceName(it)
            }
            feedItem.description?.thumbnailUrl?.let {
                resourceCellView.setImageUrl(it)
            }
            feedItem.description?.isLivestream?.let {
                // A null isLivestream leaves the badge as it was rather than hiding it.
                resourceCellView.setLiveBadgeVisible(it == true)
            }
        }
    }
}
