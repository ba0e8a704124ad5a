/*
 * Attaches analytics scroll tracking to a RecyclerView. It resolves a list source from the screen
 * context, builds a tracker from that source, the item info provider and the Renritec factories,
 * then wraps the tracker in a scroll listener and registers it. When no source resolves, nothing
 * is attached and null is returned.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker

import androidx.recyclerview.widget.RecyclerView
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata.ListItemsDataProvider
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntityFactory
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsListScrollEventFactory

fun RecyclerView.attachRenritecAnalyticsListTracker(
    feedUrl: String?,
    siteUrl: String?,
    position: Int,
    //--- resolver props
    authorId: String?,
    channelId: String?,
    screenName: String?,
    isListInlined: Boolean,
    analyticsManager: AnalyticsManager,
    //--- list info
    infoProvider: AnalyticsListItemInfoProvider,
    analyticsListSourceResolver: AnalyticsListSourceResolver,
    internalId: Int?,
    searchQuery: String? = null,
    feedScrollEventsHolder: FeedScrollEventsHolder? = null,
    modelName: String? = null,
    style: String? = null,
    isTvBuild: Boolean = false,
): RecyclerViewAnalyticsScrollListenerImpl? {
    // The resolver receives a one-based position, so a list at position 0 is resolved as position
    // 1.
    val source = analyticsListSourceResolver.resolve(
        feedUrl = feedUrl,
        siteUrl = siteUrl,
        authorId = authorId,
        channelId = channelId,
        screenName = screenName,
        isListInlined = isListInlined,
        position = position + 1,
        internalId = internalId,
        searchQuery = searchQuery,
        modelName = modelName,
        style = style,
        isTvBuild = isTvBuild,
    ) ?: return null

    // The same source feeds the event factory, the tracker and the items data provider. isTvBuild
    // also switches the event factory to TV recommendation analytics.
    val tracker = AnalyticsScrollListTracker(
        analyticsManager = analyticsManager,
        eventFactory = RenritecAnalyticsListScrollEventFactory(
            scrollSource = source,
            useTvRecommendationAnalytics = isTvBuild,
        ),
        scrollSource = source,
        itemsDataProvider = ListItemsDataProvider(
            source = source,
            infoProvider = infoProvider,
        ),
        cardFactory = RenritecAnalyticsCardEntityFactory(),
        chunkSize = 10,
    )

    // The optional holder is passed in as the listener's position cache, and the listener also
    // gets this view and the feed URL.
    val result = RecyclerViewAnalyticsScrollListenerImpl(
        recyclerView = this,
        listTracker = tracker,
        feedUrl = feedUrl,
        positionCache = feedScrollEventsHolder,
    )
    // The listener returned below is the same instance registered here.
    addOnScrollListener(result)
    return result
}
