/*
 * Connects a lazy list's scroll position to the recommendation analytics tracker from inside
 * composition. One effect keeps the tracker's item list in step with the items. A second effect
 * runs only while the parent is visible: it resets the tracker, reloads the items, then reports
 * the visible index range each time the first visible index settles.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.collect
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.domain.VideoRecommendation

/**
 * Milliseconds the first visible index must stay unchanged before a range is reported, so a fast
 * scroll across several rows gives one report.
 */
private const val SCROLL_TRACKER_DEBOUNCE = 150L

@SuppressLint("ComposableNaming")
@Composable
internal fun LazyListState.attachDescriptionScrollTracker(
    items: ImmutableList<VideoRecommendation>,
    tracker: RecommendationFeatureNewAnalyticsTracker,
    isParentVisible: Boolean
) {
    // Restarts when the items or the tracker change, so the tracker gets each new list even while
    // the parent is hidden.
    LaunchedEffect(items, tracker) {
        tracker.onRecommendationItemsChanged(items)
    }

    // When visibility changes, the running collection is cancelled and this block restarts;
    // becoming visible clears earlier tracker state and resends the items before collecting
    // starts.
    LaunchedEffect(this, tracker, isParentVisible) {
        if (!isParentVisible) return@LaunchedEffect
        tracker.onClearItems()
        tracker.onRecommendationItemsChanged(items)
        snapshotFlow { firstVisibleItemIndex }
            .distinctUntilChanged()
            .debounce(SCROLL_TRACKER_DEBOUNCE)
            .onEach {
                val startIndex = firstVisibleItemIndex
                // Null when nothing is laid out; the tracker accepts nullable indices.
                val endIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
                // isScrolling is always false here, since a report only follows the debounce quiet
                // period.
                tracker.trackScroll(startIndex, endIndex, false)
            }
            .collect()
    }
}
