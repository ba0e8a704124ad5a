/*
 * Declares the view contract for a video cell, which is handed a DefaultFeedItem to display and
 * also inherits BaseResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.video

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface VideoCellView : BaseResourceView {
    fun setItem(feedItem: DefaultFeedItem)
}
