package ru.renritec.rutubecore.ui.adapter.feed.description

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.description.DescriptionView
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class DescriptionPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<DescriptionView>(feedItem) {

    /**
     * Shows the source's title (its extra params' title, which the channel's info tab sets to the
     * description), or an empty string when the source or title is null.
     */
    override fun onAttachView(view: DescriptionView) {
        with(view as DescriptionView) {
            setDescription(feedItem.feedSource?.extraParams?.title ?: "")
        }
    }
}
