/*
 * Binds a feed item to the view imported under the alias ResourceView; onBindView throws on both
 * paths, ClassCastException for a non-null view and NullPointerException after that check.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.unsupported

import ru.renritec.rutubecore.ui.adapter.feed.tv.unsupported.UnsupportedCellView as ResourceView

import ru.renritec.rutubecore.model.feeditems.FeedItem

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class UnsupportedCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<ResourceView>(feedItem) {
    override fun onBindView(view: ResourceView) {
        // Any bound view fails the cast to this cell's view type
        if (view != null) throw ClassCastException()
        feedItem
        throw NullPointerException()
    }
}
