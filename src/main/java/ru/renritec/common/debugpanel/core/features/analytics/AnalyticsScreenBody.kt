/*
 * Places AnalyticsAppBarContent inside AnalyticsAppBarLayout, passing the view state and both
 * callbacks through unchanged.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import ru.renritec.common.debugpanel.core.features.analytics.AnalyticsScreenViewModel.AnalyticsViewState

@Composable
internal fun AnalyticsScreenBody(
    lazyListState: LazyListState,
    viewState: AnalyticsViewState,
    onLoggingEnablingChange: (Boolean) -> Unit,
    onClearButtonClick: () -> Unit,
) {
    // isScrolled is true once the list can scroll backward, meaning it has moved away from its
    // first position, so the layout can tell a scrolled list from one at the top.
    AnalyticsAppBarLayout(
        isScrolled = lazyListState.canScrollBackward,
    ) {
        AnalyticsAppBarContent(
            viewState = viewState,
            onLoggingEnablingChange = onLoggingEnablingChange,
            onClearButtonClick = onClearButtonClick,
        )
    }
}
