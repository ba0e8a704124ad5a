/*
 * Contract for a feed cell that receives a whole FeedItem in one call.
 */
package ru.renritec.rutubecore.ui.adapter.feed.card

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem

interface CardView : BaseResourceView {
    fun setItem(feedItem: FeedItem)
}
