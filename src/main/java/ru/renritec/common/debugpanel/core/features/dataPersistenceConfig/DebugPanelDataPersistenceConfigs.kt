/*
 * Debug-panel configuration feature that lists integer FeatureData entries from RemoteConfig on a
 * Compose screen. A controller built with this class writes item lists into a MutableStateFlow
 * that both of them share. The screen collects that flow and sends reset and item clicks back to
 * the controller.
 */
package ru.renritec.common.debugpanel.core.features.dataPersistenceConfig

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.R
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

class DebugPanelDataPersistenceConfigs(
    remoteConfig: RemoteConfig,
    features: List<FeatureData<Int>>,
) : DebugPanelFeature {

    override val titleResId: Int = R.string.debug_panel_data_persistence_configs_title

    override val type: DebugPanelFeature.FeatureType = DebugPanelFeature.FeatureType.CONFIGURATION

    /**
     * Starts empty and is filled only by the controller it is handed to.
     */
    private val stateFlow = MutableStateFlow<List<DataPersistenceConfigsController.DataPersistenceConfigItem>>(emptyList())

    /**
     * updateViewState runs as soon as the controller is built, before FeatureScreen can collect
     * the flow.
     */
    internal val store = DataPersistenceConfigsController(remoteConfig, features, stateFlow).also { it.updateViewState() }

    @Composable
    override fun FeatureScreen() {
        val screenState by stateFlow.collectAsStateWithLifecycle()

        DataPersistenceConfigsScreen(
            screenState.toImmutableList(),
            onReset = store::reset,
            onItemClick = store::onConfigChanged,
        )
    }

    override fun onBackPressed(): Boolean = false

    override val isRootScrollingEnabled: Boolean = true

    override val isShowRootAppBar: Boolean = true
}
