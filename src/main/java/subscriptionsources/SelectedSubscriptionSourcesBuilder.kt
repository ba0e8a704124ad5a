// Sources of the subscriptions feed narrowed to one channel, written from its caller FeedPresenter, which builds them when a channel card is picked in the subscriptions tab.
package subscriptionsources

import org.koin.core.context.GlobalContext
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.network.tab.main.DefaultWithSubscriptionTabLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The sources of the picked channel's feed, which follow the subscription cards source in the
 * narrowed subscriptions loader.
 */
class SelectedSubscriptionSourcesBuilder(
    private val videoId: Int?,
    private val authorId: Int,
    private val channelKey: String,
    private val loader: DefaultWithSubscriptionTabLoader
) {

    /**
     * One channel content source: the videos under the channel type's path [channelKey] of
     * [authorId], so the loader can match the picked card by its URL and head the feed with the
     * channel's info. It takes the content type and extra params of the channel content source
     * the loader already has, if any; the picked video is its related product.
     */
    fun build(): List<RtFeedSource> {
        val host = GlobalContext.get().get<RenritecHostProvider>().hostWithApiPath
        val template = loader.sources.firstOrNull { it.isChannelContentSource }
        return listOf(
            RtFeedSource(
                contentType = template?.contentType,
                url = "$host$channelKey/$authorId/",
                extraParams = template?.extraParams,
                relatedProduct = videoId,
                isChannelContentSource = true
            )
        )
    }
}
