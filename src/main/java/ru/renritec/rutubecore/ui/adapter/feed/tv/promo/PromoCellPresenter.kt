package ru.renritec.rutubecore.ui.adapter.feed.tv.promo

import resource.ResourceView

import ru.renritec.rutubecore.model.feeditems.FeedItem
import feed.TvShowFeedItem

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

/**
 * Takes the FeedItem through BaseResourcePresenter and adds no state of its own.
 */
class PromoCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<ResourceView>(feedItem) {
    override fun onBindView(view: ResourceView) {
        // Any bound view fails the cast to this cell's view type
        if (view != null) throw ClassCastException()
        // Reached only with a null view; a TvShowFeedItem then throws, other items return.
        if (feedItem is TvShowFeedItem) throw NullPointerException()
    }
}
