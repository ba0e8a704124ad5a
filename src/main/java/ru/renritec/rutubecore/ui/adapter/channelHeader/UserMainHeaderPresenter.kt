package ru.renritec.rutubecore.ui.adapter.channelHeader

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.UserMainHeaderFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

/**
 * Shows a [UserMainHeaderFeedItem]'s model in its header row (written from its style's use).
 */
class UserMainHeaderPresenter(feedItem: FeedItem) : BaseResourcePresenter<UserMainHeaderHolder>(feedItem) {

    override fun onAttachView(view: UserMainHeaderHolder) {
        val model = (feedItem as? UserMainHeaderFeedItem)?.model ?: return
        view.setHeader(model.title, model.subscribersCountText)
    }
}
