/*
 * Adds the network request viewer to the debug panel under the testing group. The feature builds
 * its own view model once, then on each screen composition renders the view model's current state
 * and sends network client toggles back to that same view model.
 */
package ru.renritec.common.debugpanel.core.features.requestViewer

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.R
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

internal class DebugPanelRequestViewer : DebugPanelFeature {
    override val type: DebugPanelFeature.FeatureType = DebugPanelFeature.FeatureType.TESTING
    override val titleResId: Int = R.string.debug_panel_feature_network_title
    override val isShowRootAppBar: Boolean = true
    override val isRootScrollingEnabled: Boolean = true
    override fun onBackPressed(): Boolean = false

    /**
     * Created with the feature, so its state outlives recompositions of FeatureScreen.
     */
    private val viewModel: RequestViewerViewModel = RequestViewerViewModel()

    @Composable
    override fun FeatureScreen() {
        RequestViewerContent(
            viewModel.viewState.asStateFlow().collectAsStateWithLifecycle().value,
            viewModel::onNetworkClientToggled
        )
    }
}
