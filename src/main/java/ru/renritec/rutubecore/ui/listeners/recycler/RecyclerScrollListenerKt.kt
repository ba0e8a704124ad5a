/*
 * Helpers for RecyclerScrollListener: one turns a range of feed items into recommendation-card
 * records, the other attaches a listener only when both adapter and layout manager are non-null.
 */
@file:JvmName("RecyclerScrollListenerKt")

package ru.renritec.rutubecore.ui.listeners.recycler

import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.analytics.FeedRecCard
import ru.renritec.app.ui.adapter.feed.FeedAdapter

// Indices are counted among the DefaultFeedItem entries only
fun List<FeedItem>.getRecCardSublist(firstIndex: Int, lastIndex: Int): List<FeedRecCard> {
    // Both bounds are inclusive, and cardPosition is the filtered index. Example: [Default A,
    // other, Default B, Default C] with range 1..2 gives B at 1 and C at 2. A range where first is
    // greater than last gives an empty list.
    return this
        .filterIsInstance<DefaultFeedItem>()
        .mapIndexedNotNull { index, item ->
            if (index in firstIndex..lastIndex) {
                FeedRecCard(
                    cardPosition = index,
                    videoTitle = item.resource.title.orEmpty(),
                    videoId = item.resource.id.orEmpty(),
                )
            } else null
        }
}

fun RecyclerView.addCustomScrollListener(
    adapter: FeedAdapter?,
    layoutManager: RecyclerView.LayoutManager?,
    scrollSource: RecyclerScrollListener.ScrollSource?
) {
    // layoutManager is only checked for null here; the listener reads the RecyclerView's own
    // layout manager when it is constructed.
    if (adapter != null && layoutManager != null) {
        addOnScrollListener(
            RecyclerScrollListener(
                adapter = adapter,
                recyclerView = this,
                scrollSource = scrollSource
            )
        )
    }
}
