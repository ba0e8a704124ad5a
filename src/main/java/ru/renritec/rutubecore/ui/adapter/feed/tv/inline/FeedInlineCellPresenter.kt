/*
 * On bind, passes an inline feed item to its TV cell view as a whole. The view is
 * FeedInlineCellView, imported under the alias TvResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.inline

import ru.renritec.rutubecore.ui.adapter.feed.tv.inline.FeedInlineCellView as TvResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.model.feeditems.InlineFeedItem

class FeedInlineCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<TvResourceView>(feedItem) {

    override fun onBindView(view: TvResourceView) {
        // Items that are not InlineFeedItem return early, so setItem is never called for them.
        val inlineFeedItem = feedItem as? InlineFeedItem ?: return

        view.setItem(inlineFeedItem)
    }
}
