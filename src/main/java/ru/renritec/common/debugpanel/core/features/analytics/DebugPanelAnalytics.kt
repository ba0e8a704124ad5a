/*
 * Shows logged analytics events inside the debug panel: it builds one AnalyticsScreenViewModel
 * from the given logger and renders AnalyticsScreen from that view model's state flow, with every
 * screen callback bound to a view model method. Back presses are intercepted while the filter
 * panel or an alert is open.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.R
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

class DebugPanelAnalytics(
    debugPanelAnalyticsLogger: DebugPanelAnalyticsLogger
) : DebugPanelFeature {

    /**
     * Held by the feature instance, so screen state outlives recompositions of FeatureScreen.
     */
    private val viewModel = AnalyticsScreenViewModel(debugPanelAnalyticsLogger)
    override val type: DebugPanelFeature.FeatureType = DebugPanelFeature.FeatureType.INFO
    override val titleResId: Int = R.string.debug_panel_analytics_screen_header_title
    override val isShowRootAppBar: Boolean = false
    override val isRootScrollingEnabled: Boolean = false

    // Closes an open filter panel or alert first; only otherwise lets the back press through.
    override fun onBackPressed(): Boolean {
        if (viewModel.viewState.value.isFilterOpen || viewModel.viewState.value.alertState.openAlert) {
            // Changes the alert flag on the current state's alertState object directly, without
            // emitting a new state.
            viewModel.viewState.value.alertState.openAlert = false
        } else {
            return false
        }
        // Closing the filter goes through copy, so collectors receive a new state.
        viewModel.viewState.update { state ->
            state.copy(isFilterOpen = false)
        }
        return true
    }

    @Composable
    override fun FeatureScreen() {
        // Collection follows the host lifecycle.
        val viewState by viewModel.viewState.asStateFlow().collectAsStateWithLifecycle()
        AnalyticsScreen(
            onClearButtonClick = viewModel::clearEvents,
            onSearchQueryChange = viewModel::onSearchQueryChanged,
            viewState = viewState,
            onFilterChange = viewModel::onFilterChanged,
            onFilterButtonClick = viewModel::onFilterToggled,
            onLoggingEnablingChange = viewModel::onLoggingEnablingChanged,
        )
    }
}
