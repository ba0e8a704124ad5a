package ru.renritec.common.debugpanel.core.features.chucker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import chucker.ChuckerController
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

class DebugPanelChucker(
    chucker: ChuckerController,
) : DebugPanelFeature {
    /**
     * Created once per feature instance, so the toggle state outlives recompositions of
     * FeatureScreen.
     */
    val viewModel = ChuckerViewModel(chucker)

    override val type: DebugPanelFeature.FeatureType = DebugPanelFeature.FeatureType.TESTING

    override val title: String = "Логи сетевых запросов"

    override val isRootScrollingEnabled: Boolean = true

    override val isShowRootAppBar: Boolean = true

    /**
     * Returning false leaves back handling to the debug panel.
     */
    override fun onBackPressed(): Boolean = false

    @Composable
    override fun FeatureScreen() {
        // Collection pauses while the lifecycle is below the active state.
        val state by viewModel.state.collectAsStateWithLifecycle()
        ChuckerToggleScreen.Content(
            state = state,
            onNetworkExecutorToggleClicked = viewModel::onNetworkExecutorToggled,
            onNetworkClientToggleClicked = viewModel::onNetworkClientToggled,
        )
    }
}
