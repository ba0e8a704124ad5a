/*
 * A TV mixed cell that is filled from a DefaultFeedItem through its single setItem method.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.mixed

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface MixedCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)

}
