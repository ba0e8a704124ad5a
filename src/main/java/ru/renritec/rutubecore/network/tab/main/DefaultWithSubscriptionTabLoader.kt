/*
 * Extends the default tab loader so that, after each page arrives, the subscription cards item is
 * taken out of both the page and the shared items list. It is then rebuilt from that cards source
 * loader's last HTTP response code. A 2xx result with cards becomes an inline container at index
 * 0, which may be followed by a channel header and an empty-list stub. Any other result clears
 * items and leaves one SubscriptionInfoFeedItem. The helpers below all read the items list and
 * loaders inherited from DefaultTabLoaderExt.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.rutubecore.model.feeditems.SubscriptionInfoFeedItem
import ru.renritec.rutubecore.model.feeditems.SubscriptionInlineFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * After each page, moves the subscription cards item out of the page. In the normal state it goes
 * to the head of items. Otherwise all loaded items are replaced with one info cell.
 */
class DefaultWithSubscriptionTabLoader(
    sources: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean = false,
) : DefaultTabLoaderExt(sources, networkClient, auth, renritecHostProvider, isTablet) {

    /**
     * The caller's onFinish is called exactly once on each path. It gets the untouched page when
     * there is no cards loader or the page is null, and otherwise the page minus the cards item.
     */
    override fun loadMoreItems(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean) {
        super.loadMoreItems(lambda@{ list ->
            val subscriptionCardsLoader = subscriptionCardsSourceLoader
            // Without a source loader whose objectId is subscription_cards, pages pass through and
            // items is left as it is.
            if (subscriptionCardsLoader == null) {
                onFinish(list)
                return@lambda
            }

            val tempList = mutableListOf<FeedItem>()
            list?.let { tempList.addAll(it) } ?: run {
                onFinish(list)
                return@lambda
            }

            // Removes the first cards item from the page copy only when it is an InlineFeedItem.
            // Otherwise this yields null and the page keeps that item.
            val subscriptionCardsInlineFeedItem: InlineFeedItem? = removeSubscriptionCardsFeedItem(tempList)
            // Also removes the cards item from items, so it is not shown twice next to the
            // one inserted at index 0.
            removeSubscriptionCardsFeedItem()
            // 401 -> unauthorized, 2xx with cards -> normal, 2xx without cards -> empty, otherwise error
            val cellMode = when (subscriptionCardsLoader.responseCode) {
                // A cards item that was not an InlineFeedItem counts as having no cards. For
                // example, a 200 response then gives EMPTY, while 200 with three inner cards gives
                // NORMAL.
                401 -> SubscriptionInfoFeedItem.CellMode.UNAUTHORIZED
                in 200..299 -> subscriptionCardsInlineFeedItem?.innerFeedItems
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let { SubscriptionInfoFeedItem.CellMode.NORMAL }
                    ?: if (subscriptionCardsLoader.responseCode in 200..299) {
                        SubscriptionInfoFeedItem.CellMode.EMPTY
                    } else {
                        SubscriptionInfoFeedItem.CellMode.ERROR
                    }
                else -> SubscriptionInfoFeedItem.CellMode.ERROR
            }
            // NORMAL adds rows at the head and keeps earlier rows, while every other mode discards
            // everything loaded so far.
            if (cellMode == SubscriptionInfoFeedItem.CellMode.NORMAL) {
                val source = subscriptionCardsLoader.rtFeedSource
                // This changes the loader's own source object in place, because source is the same
                // reference and not a copy.
                source.extraParams?.name = "Подписки"

                val newInnerItems = arrayListOf<FeedItem>()
                // DefaultFeedItem cards become SubscriptionInlineFeedItem, other item kinds are
                // kept as they are, and the order is preserved.
                subscriptionCardsInlineFeedItem?.innerFeedItems
                    ?.map {
                        when (it) {
                            is DefaultFeedItem -> SubscriptionInlineFeedItem.fromDefault(it)
                            else -> it
                        }
                    }
                    ?.let(newInnerItems::addAll)

                // The container's feedSource is the cards source, so the next page's
                // removeSubscriptionCardsFeedItem() call removes it before a new one is inserted.
                items.add(
                    0,
                    InlineFeedItem(
                        items = newInnerItems,
                        feedSource = source,
                        cellStyle = cellStylesProvider.subscriptionsInlineContainer(),
                    ),
                )
                // A header is built only when some loader is a channel content source and one of
                // the cards matches that source's url.
                val headerFeedItem = createHeaderFeedItem(getSelectedSubscriptionItem(newInnerItems))
                // The container was just put at index 0, so this normally gives 0. On -1, both the
                // header and the stub are skipped.
                val loadedItemsHeaderPosition =
                    getSubscriptionsInlineContainerPosition().takeIf { it != -1 }
                loadedItemsHeaderPosition?.let { position ->
                    var index = position
                    // The pre-increment puts the header right after the container, so position 0
                    // places it at 1 and index then points at it.
                    headerFeedItem?.let { items.add(++index, it) }
                    // An empty page adds a stub after the header if there is one, otherwise after
                    // the container. From position 0, the stub goes to 2 with a header and to 1
                    // without.
                    if (tempList.isEmpty()) {
                        items.add(
                            index + 1,
                            DefaultFeedItem(
                                resource = RtResourceResult.createDefault(),
                                feedSource = null,
                                cellStyle = cellStylesProvider.emptyListStub(),
                            ),
                        )
                    }
                }
            } else {
                // Clearing also drops earlier pages, so in UNAUTHORIZED, EMPTY or ERROR mode the
                // tab shows only the info cell.
                items.clear()
                items.add(
                    0,
                    SubscriptionInfoFeedItem(
                        cellMode = cellMode,
                        itemList = emptyList(),
                        source = subscriptionCardsLoader.rtFeedSource,
                        cellStyle = cellStylesProvider.subscriptionsContainer(),
                    ),
                )
            }
            // The caller gets the page without the cards item, and the rows built above exist only
            // in items.
            onFinish(tempList)
        }, skipCache)
    }

    /**
     * Evaluated on every access: the first source loader with objectId subscription_cards, or null
     * when there is none.
     */
    val subscriptionCardsSourceLoader: SourceLoader?
        get() = sourceLoaders.find { it.rtFeedSource.objectId == SUBSCRIPTION_CARDS }

    /**
     * Copies the selected card's resource and feed source into a channel-info header. The result
     * is null without a channel content loader or a selected card.
     */
    fun createHeaderFeedItem(selectedSubscriptionItem: DefaultFeedItem?): DefaultFeedItem? {
        val isChannelContentSource = isChannelContentFeed()
        return if (isChannelContentSource && selectedSubscriptionItem != null) {
            DefaultFeedItem(
                resource = selectedSubscriptionItem.resource,
                feedSource = selectedSubscriptionItem.feedSource,
                cellStyle = cellStylesProvider.headerChannelInfo(),
            )
        } else null
    }

    fun isChannelContentFeed() = loaders.any { loader ->
        loader.getFeedSource().isChannelContentSource
    }

    /**
     * Returns the first DefaultFeedItem whose id text occurs in the url of the first channel
     * content source, or null when no such source or card exists.
     */
    fun getSelectedSubscriptionItem(items: List<FeedItem>) = items
        .filterIsInstance<DefaultFeedItem>()
        .firstOrNull { item ->
            val url = loaders
                .firstOrNull { it.getFeedSource().isChannelContentSource }
                ?.getFeedSource()
                ?.url
            // The author id is used unless it is 0, in which case the resource id is used. For
            // example, author 0 with resource id 42 tests whether the url contains 42.
            val id = item.resource.getAuthorId().takeIf { it != 0 }
                ?: item.resource.id?.toInt()
            url?.contains(id.toString()) == true
        }

    /**
     * Compares each item's cell style with the provider's style by equality and returns the first
     * match, or -1 when none matches.
     */
    fun getSubscriptionsInlineContainerPosition(): Int {
        items.forEachIndexed { index, feedItem ->
            if (feedItem.cellStyle == cellStylesProvider.subscriptionsInlineContainer()) return index
        }
        return -1
    }

    /**
     * Searches retList when one is given, otherwise items. The first cards-source item is removed
     * and returned only if it is an InlineFeedItem; otherwise nothing changes and null is
     * returned.
     */
    fun removeSubscriptionCardsFeedItem(retList: MutableList<FeedItem>? = null): InlineFeedItem? =
        (retList ?: items).firstOrNull { it.feedSource?.objectId == SUBSCRIPTION_CARDS }
            ?.let { it as? InlineFeedItem }
            ?.also { (retList ?: items).remove(it) }

    companion object {
        private const val SUBSCRIPTION_CARDS = "subscription_cards"
    }
}
