package ru.renritec.rutubecore.ui.adapter.feed.tv.placeholder

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.tv.PlaceholderFeedItem

interface PlaceholderCellView : BaseResourceView {

    fun setItem(feedItem: PlaceholderFeedItem)

}
