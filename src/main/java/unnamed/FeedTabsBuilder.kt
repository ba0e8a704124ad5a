/*
 * Copies every item of extras into a new list and inserts a tab or header entry before an item
 * whose source id differs from the previous item's. The first matching when branch picks the
 * entry. loader.loadedSourceKeys records each source that got one, so while the set holds that
 * source it gets no further entry.
 */
package unnamed

import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Собирает список элементов ленты, добавляя перед элементом с новым источником
 * заголовок этого источника, если он ещё не был добавлен.
 */
class FeedTabsBuilder(
    private val extras: List<FeedItem>,
    private val loader: FeedItemsLoader
) {
    fun build() = buildList {
        var lastSource: RtFeedSource? = null
        // index is the item's position in extras, not in the output list, which shifts as entries
        // are inserted.
        extras.forEachIndexed { index, item ->
            val source = item.source ?: item.video?.source
            // Two null ids compare equal, so consecutive items without a source get no entry.
            // Example: sources s1, s1, s2 are checked only at the first and third items.
            if (lastSource?.id != source?.id) {
                val entry = when {
                    source?.extraParams?.tabId != null && source.id !in loader.loadedSourceKeys -> FeedTabSource(
                        source,
                        FeedContext.Default,
                        index,
                        source.extraParams?.tabId ?: 0L
                    )

                    source?.inlineWidget == false && source.extraParams?.name != null &&
                        (source.extraParams?.limit ?: 0) > 0 && source.id !in loader.loadedSourceKeys -> {
                        val viewType = if (loader.isTvDevice) ContentType.Header else FeedContext.Default

                        FeedTabEntry(source, viewType, index)
                    }

                    source?.inlineWidget == false && source.extraParams?.name != null &&
                        item.context != FeedContext.Default && item.context?.showsHeader() != false &&
                        source.id !in loader.loadedSourceKeys -> {
                        FeedTabEntry(source, ContentType.Header, index)
                    }

                    // A source with pageLimit 1 gets a ShowMore entry only when no earlier branch
                    // matched.
                    source?.inlineWidget == false && source.extraParams?.pageLimit == 1 &&
                        source.id !in loader.loadedSourceKeys -> FeedTabEntry(
                        source,
                        ContentType.ShowMore,
                        index
                    )

                    // Inline widgets get a header only on TV devices, and only for a PagedFeedItem
                    // whose items list is not empty.
                    source?.inlineWidget == true -> {
                        (item as? PagedFeedItem)?.takeIf {
                            val extras = it.items()

                            !extras.isNullOrEmpty() && source.id !in loader.loadedSourceKeys &&
                                it.context.showsHeader() != false && loader.isTvDevice
                        }?.let { FeedTabEntry(source, ContentType.Header, index) }
                    }

                    else -> null
                }

                // The source id goes into loadedSourceKeys, converted with toInt, only when an
                // entry was added.
                entry?.run {
                    add(this)
                    source?.id?.toInt()?.let { loader.loadedSourceKeys.add(it) }
                }
                lastSource = source
            }
            add(item)
        }
    }
}
