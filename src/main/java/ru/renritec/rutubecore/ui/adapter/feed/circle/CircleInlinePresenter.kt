/*
 * Fills a circular inline card from a DefaultFeedItem: the resource thumbnail goes to the holder's
 * circle image loader, and the title, or an empty string, goes to its text view.
 */
package ru.renritec.rutubecore.ui.adapter.feed.circle

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

class CircleInlinePresenter(feedItem: FeedItem) : BaseResourcePresenter<CircleInlineView>(feedItem) {

    override fun onAttachView(view: CircleInlineView) {
        val item = feedItem as DefaultFeedItem
        val imageUrl = item.resource.getThumbnailImageUrl()
        val holder = view as CircleInlineViewHolder
        holder.setImageUrl(imageUrl)
        holder.titleView?.text = item.resource.title ?: ""
    }
}
