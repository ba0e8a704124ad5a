/*
 * Binds a channel-description feed item to a TV cell by turning its string resource id into text
 * and showing that text as the cell title.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.channeldescription

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class ChannelDescriptionCellPresenter(
    feedItem: FeedItem,
) : BaseResourcePresenter<TvResourceView>(feedItem) {
    override fun onBindView(view: TvResourceView) {
        // Any other item type returns early and the view is not updated.
        val description = feedItem as? ChannelDescriptionFeedItem ?: return
        // If the view has no parent or context, the title becomes an empty string instead of null.
        val title = view.parent?.context?.getString(
            description.resId
        ).orEmpty()
        view.setTitle(title)
    }
}
