package ru.renritec.rutubecore.ui.adapter.feed.description

import feedview.BaseFeedView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.description.DescriptionView
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class DescriptionPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<DescriptionView>(feedItem) {

    /**
     * Shows the info title, or an empty string when info or title is null.
     */
    override fun onAttachView(view: BaseFeedView) {
        with(view as DescriptionView) {
            setDescription(feedItem.info?.title ?: "")
        }
    }
}
