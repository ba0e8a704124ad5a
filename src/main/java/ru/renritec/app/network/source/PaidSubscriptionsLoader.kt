/*
 * Loads a feed in the same way as its base loader, then keeps only the paid items.
 */
package ru.renritec.app.network.source

import ru.renritec.app.ui.model.StaticItems
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceResponse
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.style.CellStyle

class PaidSubscriptionsLoader(
    source: RtFeedSource,
    executor: RtNetworkExecutor,
    lastSuccessResponse: RtResourceResponse?,
    style: CellStyle?,
    staticItems: List<StaticItems>?,
    auth: AuthorizationManager
) : WithStaticDataNoinlineLoader(source, executor, lastSuccessResponse, style, auth, staticItems
) {

    /**
     * Items that are not DefaultFeedItem are dropped first, then only those whose resource has
     * is_paid equal to true remain. For example, three default items flagged true, false and true
     * give the first and third.
     */
    override fun transform(source: List<FeedItem>): List<DefaultFeedItem> {
        return source
            .filterIsInstance<DefaultFeedItem>()
            .filter { it.resource.is_paid == true }
    }
}
