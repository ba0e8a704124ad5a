/*
 * Declares the view contract for a tabs cell, which is handed a TabsFeedItem to display and also
 * inherits BaseResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.tabs

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.tv.TabsFeedItem

interface TabsCellView : BaseResourceView {
    fun setItem(feedItem: TabsFeedItem)
}
