package ru.renritec.common.debugpanel.core.features.remoteconfig

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.R
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/**
 * The panel's page of String remote configs over [RemoteConfigsController] (written from its callers: the panel's
 * page list and the controller's members, as the feature toggles page is built).
 */
class DebugPanelRemoteConfigs(
    remoteConfig: RemoteConfig,
    features: List<FeatureData<String>>,
) : DebugPanelFeature {
    private val configsState = MutableStateFlow<List<RemoteConfigsController.RemoteConfigItem>>(emptyList())
    private val controller = RemoteConfigsController(features, remoteConfig, configsState).also { it.updateViewState() }

    override val type: DebugPanelFeature.FeatureType = DebugPanelFeature.FeatureType.CONFIGURATION
    override val titleResId: Int = R.string.debug_panel_remote_configs_title

    @Composable
    override fun FeatureScreen() {
        RemoteConfigsScreen(
            configs = configsState.collectAsStateWithLifecycle().value.toImmutableList(),
            onReset = controller::reset,
            onConfigChange = controller::onConfigChange,
        )
    }
}
