package ru.renritec.rutubecore.ui.adapter.feed.title

import ru.renritec.rutubecore.model.feeditems.FeedItem
import resource.ResourceView
import java.util.Locale
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

/**
 * Shows the feed item's title with normalized case.
 */
class TitlePresenter(feedItem: FeedItem) : BaseResourcePresenter<ResourceView>(feedItem) {

    override fun onAttachView(view: ResourceView) {
        // The title is lowercased, then its first letter is capitalized, e.g. "NEW VIDEOS" becomes
        // "New videos". A missing title shows as an empty string.
        view.setTitle(
            feedItem.info?.title?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault())
                .orEmpty()
        )
    }
}
