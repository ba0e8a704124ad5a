/*
 * Renders a channel summary card and opens the channel page on click. On attach it reads name,
 * description and a count from the item's channel and passes them, with the holder, to a Compose
 * content function on the holder's compose view; clicks go through a Koin-injected router.
 */
package ru.renritec.rutubecore.ui.adapter.feed.channelInfo

import android.graphics.Rect
import navigation.ChannelRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import source.ChannelOpenSource

class ChannelInfoPresenter(feedItem: FeedItem) : BaseResourcePresenter<ChannelInfoView>(
    feedItem
), KoinComponent {

    private val lazyRouter: ChannelRouter by inject()

    override fun onAttachView(view: ChannelInfoView) {
        // No content is set for items other than DefaultFeedItem, or when the holder has no
        // compose view.
        val item = feedItem as? DefaultFeedItem ?: return
        val castedView = view as ChannelInfoHolder
        val composeView = castedView.composeView ?: return
        val (channelName, description, channelsCount) = item.resource.channel?.let {
            val channelName = it.getName() ?: ""
            // An empty description falls back to the short one, then to an empty string; with no
            // channel the card gets empty texts and a null count.
            val channelDescription = it.description.orEmpty().takeIf { str -> str.isNotEmpty() }
                ?: it.shortDescription ?: ""
            val channelsCount = it.channelsCount
            return@let Triple(
                channelName,
                channelDescription,
                channelsCount
            )
        } ?: Triple(
            "", "", null
        )
        composeView.setContent {
            ChannelInfoContent(
                channelName,
                castedView,
                channelsCount,
                description
            )
        }
    }

    override fun onClick(view: Rect?) {
        super.onClick(view)
        // A missing author or author id sends an empty string as the channel id.
        lazyRouter.openChannelPage(
            ((feedItem as? DefaultFeedItem)?.resource?.author?.id)?.toString().orEmpty(),
            ChannelOpenSource.CHANNEL_INFO,
        )
    }

}
