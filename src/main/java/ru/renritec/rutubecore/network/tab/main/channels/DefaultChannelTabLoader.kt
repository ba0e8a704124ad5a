/*
 * Loads further channel tab items through the inherited loader. Before handing them to onFinish,
 * it switches every item whose cell style is the mini video feed style to the mini style with a
 * count.
 */
package ru.renritec.rutubecore.network.tab.main.channels

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.network.tab.main.ExtendableDefaultTabLoaderExt
import ru.renritec.showcase.data.model.feed.RtFeedSource

open class DefaultChannelTabLoader(
    loaders: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider
) :
    ExtendableDefaultTabLoaderExt(
        loaders = loaders,
        networkClient = networkClient,
        auth = auth,
        renritecHostProvider = renritecHostProvider
    ) {

    override fun loadMoreItems(onFinish: (List<FeedItem>?) -> Unit) {
        super.loadMoreItems { feedItems ->
            feedItems?.forEach { feedItem ->
                if (feedItem.cellStyle == cellStylesProvider.videoFeedMini()) {
                    feedItem.cellStyle = cellStylesProvider.videoFeedMiniWithCount()
                }
            }

            onFinish.invoke(feedItems)
        }
    }
}
