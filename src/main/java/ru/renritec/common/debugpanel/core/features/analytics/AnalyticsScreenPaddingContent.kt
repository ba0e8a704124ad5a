/*
 * Shows the analytics content so that it fills the available space, passing the view state and the
 * list's scroll state through.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.common.debugpanel.core.features.analytics.AnalyticsScreenViewModel.AnalyticsViewState

@Composable
internal fun AnalyticsScreenPaddingContent(
    it: PaddingValues,
    viewState: AnalyticsViewState,
    lazyListState: LazyListState,
) {
    // Passing the same lazyListState that the app bar reads lets the bar follow this list's scroll
    // position.
    AnalyticContent(
        modifier = Modifier.fillMaxSize(),
        viewState = viewState,
        lazyListState = lazyListState,
    )
}
