/*
 * Loads a subscriptions feed through the static-data non-inline loader and narrows what that base
 * produces. The constructor hands its arguments on to WithStaticDataNoinlineLoader, and transform
 * filters the loaded items.
 */
package ru.renritec.app.network.source

import ru.renritec.app.ui.model.StaticItems
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse

class SubscriptionsLoader(
    source: RtFeedSource,
    executor: RtNetworkExecutor,
    networkClient: NetworkClient,
    lastSuccessResponse: RtResourceResponse?,
    style: CellStyle?,
    staticItems: List<StaticItems>?,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
) : WithStaticDataNoinlineLoader(
    source,
    networkClient,
    lastSuccessResponse,
    style,
    auth,
    renritecHostProvider,
    staticItems = staticItems,
) {
    /**
     * Applies two filters in turn: filterIsInstance drops every item that is not a
     * DefaultFeedItem, then any item whose resource.isPaid is true is dropped. A null isPaid
     * counts as free and is kept. For example, from [default free, default isPaid=null, default
     * paid, another FeedItem type], two items remain.
     */
    override fun transform(source: List<FeedItem>): List<DefaultFeedItem> {
        return source.filterIsInstance<DefaultFeedItem>()
            .filter {
                // платный контент не показываем
                it.resource.isPaid != true
            }
    }
}
