/*
 * Registers the chucker settings as a testing feature of the debug panel. It builds one
 * ChuckerScreenViewModel from the given ChuckerImpl when the feature is created. Its screen
 * collects that model's state with lifecycle awareness and passes the network executor and network
 * client toggle callbacks to ChuckerScreen.
 */
package ru.renritec.common.debugpanel.core.features.chucker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import ru.renritec.chucker.ChuckerImpl
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.R
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

class DebugPanelChucker(
    chucker: ChuckerImpl,
) : DebugPanelFeature {
    val viewModel = ChuckerScreenViewModel(chucker)

    override val type: DebugPanelFeature.FeatureType = DebugPanelFeature.FeatureType.TESTING

    override val titleResId: Int = R.string.debug_panel_chucker_title

    override val isRootScrollingEnabled: Boolean = true

    override val isShowRootAppBar: Boolean = true

    override fun onBackPressed(): Boolean = false

    @Composable
    override fun FeatureScreen() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        ChuckerScreen(
            viewState = state,
            onNetworkExecutorToggled = viewModel::onNetworkExecutorToggled,
            onNetworkClientToggled = viewModel::onNetworkClientToggled,
        )
    }
}
