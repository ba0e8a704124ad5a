package ru.renritec.rutubecore.ui.adapter.feed.catalogListItem

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.common.showcase.ui.common.feed.model.DefaultFeedItem

interface CatalogListItemCellView : BaseResourceView {
    /**
     * Takes the concrete DefaultFeedItem, not the general FeedItem that CardView uses.
     */
    fun setItem(item: DefaultFeedItem)
}
