package ru.renritec.rutubecore.ui.adapter.feed.tv.tabs

import ru.renritec.rutubecore.ui.adapter.feed.tv.tabs.TabsCellView as ResourceView

import ru.renritec.rutubecore.model.feeditems.FeedItem

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class TabsCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<ResourceView>(feedItem) {
    override fun onBindView(view: ResourceView) {
        // Any bound view fails the cast to this cell's view type
        if (view != null) throw ClassCastException()
        // With a null view the item is only read, and no item type throws.
        feedItem
    }
}
