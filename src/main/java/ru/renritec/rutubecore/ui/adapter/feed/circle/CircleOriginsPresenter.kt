/*
 * Fills the circular inline card for an origin: the resource avatar URL goes to the holder's
 * circle image loader, and the origin name, or an empty string, becomes the title.
 */
package ru.renritec.rutubecore.ui.adapter.feed.circle

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

class CircleOriginsPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<CircleInlineView>(feedItem) {

    override fun onAttachView(view: CircleInlineView) {
        val item = feedItem as DefaultFeedItem
        val imageUrl = item.resource.avatarUrl
        val holder = view as CircleInlineViewHolder
        holder.setImageUrl(imageUrl)
        holder.titleView?.text = item.resource.originName ?: ""
    }
}
