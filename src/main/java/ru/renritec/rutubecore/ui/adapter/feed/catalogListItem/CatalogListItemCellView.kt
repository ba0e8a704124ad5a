/*
 * Contract for a catalog list cell that receives its whole DefaultFeedItem in one setItem call.
 */
package ru.renritec.rutubecore.ui.adapter.feed.catalogListItem

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface CatalogListItemCellView : BaseResourceView {
    fun setItem(item: DefaultFeedItem)
}
