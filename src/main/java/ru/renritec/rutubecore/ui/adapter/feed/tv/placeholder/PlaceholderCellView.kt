/*
 * A TV placeholder cell that takes a PlaceholderFeedItem through setItem and adds nothing else.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.placeholder

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.tv.PlaceholderFeedItem

interface PlaceholderCellView : BaseResourceView {

    fun setItem(feedItem: PlaceholderFeedItem)

}
