/*
 * On bind, forwards a TV project-info feed item to ProjectInfoCellView, imported as
 * TvResourceView, which gets the whole item through setItem.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.projectInfo

import ru.renritec.rutubecore.model.feeditems.tv.ProjectInfoFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.tv.projectInfo.ProjectInfoCellView as TvResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class ProjectInfoCellPresenter(
    feedItem: FeedItem,
) : BaseResourcePresenter<TvResourceView>(feedItem) {
    override fun onBindView(view: TvResourceView) {
        // Items that are not ProjectInfoFeedItem make the bind return at once, leaving the view as
        // it was.
        val tvProjectInfoFeedItem = feedItem as? ProjectInfoFeedItem ?: return

        view.setItem(tvProjectInfoFeedItem)
    }
}
