/*
 * A TV simple card cell that is filled from a DefaultFeedItem through its only method, setItem.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.simplecard

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface SimpleCardCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)

}
