package ru.renritec.rutubecore.ui.adapter.feed.title

import ru.renritec.rutubecore.model.feeditems.FeedItem
import java.util.Locale
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

/**
 * Shows the feed item's title with normalized case.
 */
class TitlePresenter(feedItem: FeedItem) : BaseResourcePresenter<TitleView>(feedItem) {

    override fun onAttachView(view: TitleView) {
        // The title is lowercased, then its first letter is capitalized, e.g. "NEW VIDEOS" becomes
        // "New videos". A missing title shows as an empty string. The title is the item's source's
        // (FeedItem has no `info`).
        view.setTitle(
            feedItem.feedSource?.title?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault())
                .orEmpty()
        )
    }
}
