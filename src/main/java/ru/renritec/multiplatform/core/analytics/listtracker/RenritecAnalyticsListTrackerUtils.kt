/*
 * Wires analytics scroll tracking onto a RecyclerView. The resolver turns the screen parameters
 * into a list source, which chooses the item data provider and feeds both the event factory and
 * the tracker. The function then attaches a RecyclerViewAnalyticsScrollListener. It returns that
 * listener, or null with nothing attached when the resolver gives no source.
 */
package ru.renritec.multiplatform.core.analytics.listtracker

import androidx.recyclerview.widget.RecyclerView
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListItemInfoProvider
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListSourceResolver
import ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata.AnalyticsListItemDataProvider
import ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata.SearchListItemDataProvider
import ru.renritec.multiplatform.core.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntityFactory
import ru.renritec.multiplatform.core.analytics.listtracker.implementation.renritec.RenritecAnalyticsListScrollEventFactory
import ru.renritec.multiplatform.core.analytics.listtracker.implementation.renritec.RenritecAnalyticsListSource

fun RecyclerView.attachRenritecAnalyticsListTracker(
    feedUrl: String?,
    siteUrl: String?,
    position: Int,
    authorId: String?,
    channelId: String?,
    screenName: String?,
    isListInlined: Boolean,
    analyticsManager: AnalyticsManager,
    infoProvider: AnalyticsListItemInfoProvider,
    analyticsListSourceResolver: AnalyticsListSourceResolver,
    internalId: Int? = null,
): RecyclerView.OnScrollListener? {
    // The zero-based position is passed one-based, so position 0 is resolved as 1.
    val listSource = analyticsListSourceResolver.resolve(
        feedUrl,
        siteUrl,
        authorId,
        channelId,
        screenName,
        isListInlined,
        position + 1,
        internalId,
    )
    listSource ?: return null

    // Only the SearchContent and SearchChannels sources use the search-specific item data
    // provider. All other sources use the general one.
    val listItemDataProvider =
        if (listSource is RenritecAnalyticsListSource.SearchContent
            || listSource is RenritecAnalyticsListSource.SearchChannels
        ) {
            SearchListItemDataProvider(infoProvider)
        } else {
            AnalyticsListItemDataProvider(infoProvider)
        }

    // With chunkSize 10, the tracker is configured to work through tracked items ten at a time.
    val listTracker = AnalyticsScrollListTracker(
        analyticsManager = analyticsManager,
        eventFactory = RenritecAnalyticsListScrollEventFactory(listSource),
        scrollSource = listSource,
        itemDataProvider = listItemDataProvider,
        cardFactory = RenritecAnalyticsCardEntityFactory(),
        chunkSize = 10,
    )

    // The constructor also registers a global layout listener, so items visible at first display
    // are tracked before any scroll.
    val scrollListener = RecyclerViewAnalyticsScrollListener(
        this@attachRenritecAnalyticsListTracker,
        listTracker
    )

    addOnScrollListener(scrollListener)
    // Returned so the caller can pass it to removeOnScrollListener later.
    return scrollListener
}
