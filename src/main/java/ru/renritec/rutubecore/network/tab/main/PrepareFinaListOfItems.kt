/*
 * Builds the list handed to an adapter from the extras items, placing a header decorator before an
 * item whose feed source differs from the previous item's. A chain of checks on the source's extra
 * parameters and on the item's cell style decides which decorator, if any, to add. The ext
 * object's seenIds set is shared state: a header is added only for a source id not yet in that
 * set, and the id is recorded once the header is made.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.DecoratorFeedItem
import ru.renritec.rutubecore.model.feeditems.DecoratorFeedItemWithTabId
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

internal class PrepareFinaListOfItems(
    private val extras: List<FeedItem>,
    private val ext: DefaultTabLoaderExt
) {

    /** Builds the adapter list, inserting a header decorator where a new feed source begins. */
    suspend operator fun invoke(): List<FeedItem> {
        var oldSource: RtFeedSource? = null
        val itemsForAdapter = mutableListOf<FeedItem>()
        extras.forEachIndexed { index, item ->
            val itemSource: RtFeedSource? = item.feedSource ?: item.sourceLoaderFrom?.feedSource
            val headerItem = when {
                // Headers are considered only where the source id changes, and two consecutive
                // null sources compare equal. For sources A, A, B the check runs only at index 0
                // and index 2.
                oldSource?.id == itemSource?.id -> null
                else -> {
                    // Updated even when no header ends up being added, so later items of the same
                    // source are not checked again.
                    oldSource = itemSource
                    val notInlineWidget = itemSource?.inlineWidget == false
                    val seenSourceIds = ext.seenIds
                    val configRepo = ext.configRepository
                    val isTabletOrTv = ext.isTvOrTablet
                    // The first matching branch wins, so a source with a tabId gets the tab
                    // decorator even if it also has a name and a positive limit.
                    when {
                        itemSource != null && notInlineWidget
                                && itemSource.extraParams?.tabId != null
                                && !seenSourceIds.contains(itemSource.id) -> {
                            DecoratorFeedItemWithTabId(
                                itemSource,
                                configRepo.tabDecoratorStyle(),
                                index,
                                itemSource.extraParams?.tabId ?: 0L
                            )
                        }
                        itemSource != null && notInlineWidget
                                && itemSource.extraParams?.name != null
                                && (itemSource.extraParams?.limit ?: 0) > 0
                                && !seenSourceIds.contains(itemSource.id) -> {
                            DecoratorFeedItem(
                                source = itemSource,
                                cellStyle = when {
                                    isTabletOrTv -> configRepo.headerDecoratorStyle()
                                    else -> configRepo.compactDecoratorStyle()
                                },
                                position = index
                            )
                        }
                        itemSource != null && notInlineWidget
                                && itemSource.extraParams?.name != null
                                && ((item.cellStyle != configRepo.headerlessCellStyle() || item.cellStyle != configRepo.secondaryHeaderlessCellStyle())
                                && (item.cellStyle?.needToShowHeader() != false))
                                && !seenSourceIds.contains(itemSource.id) -> {
                            DecoratorFeedItem(itemSource, configRepo.headerDecoratorStyle(), index)
                        }
                        itemSource != null && notInlineWidget
                                && itemSource.extraParams?.pageLimit == 1
                                && !seenSourceIds.contains(itemSource.id) -> {
                            DecoratorFeedItem(
                                source = itemSource,
                                cellStyle =                                             configRepo.singlePageDecoratorStyle(),
                                position = index
                            )
                        }
                        // Inline widget sources get a header only on tablets or TVs, and only when
                        // the item is an InlineFeedItem with at least one inner item.
                        itemSource != null && itemSource.inlineWidget == true
                                && ((item as? InlineFeedItem)?.innerFeedItems.let {
                            it != null && it.isNotEmpty()
                        })
                                && !seenSourceIds.contains(itemSource.id)
                                && ((item as InlineFeedItem).cellStyle.needToShowHeader() != false) -> {
                            when {
                                isTabletOrTv -> DecoratorFeedItem(itemSource, configRepo.headerDecoratorStyle(), index)
                                else -> null
                            }
                        }
                        else -> null
                    }
                }
            }
            // The header goes right before its item, and its position is the item's index in
            // extras, not its index in the output list.
            headerItem?.let {
                itemsForAdapter.add(it)
                // Marking the source as seen stops another header for it later in this list, or in
                // later calls that share the same ext.
                itemSource?.id?.let { ext.seenIds.add(it) }
            }
            itemsForAdapter.add(item)
        }
        return itemsForAdapter
    }

}
