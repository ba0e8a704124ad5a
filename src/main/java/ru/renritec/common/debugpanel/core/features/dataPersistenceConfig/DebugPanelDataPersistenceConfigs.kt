package ru.renritec.common.debugpanel.core.features.dataPersistenceConfig

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.uikit.utils.collectAsStateLifecycleAware

/**
 * Debug panel entry for Int remote-config features; changing or resetting a value goes through the
 * store.
 */
class DebugPanelDataPersistenceConfigs(
    remoteConfig: RemoteConfig,
    features: List<FeatureData<Int>>,
) : DebugPanelFeature {

    override val title: String = "Data Persistence Config"

    override val type: DebugPanelFeature.FeatureType = DebugPanelFeature.FeatureType.CONFIGURATION

    /**
     * Created once per feature instance, so every recomposition reads the same store.
     */
    internal val store = DataPersistenceConfigStore(remoteConfig, features)

    @Composable
    override fun FeatureScreen() {
        // The immutable copy gives the screen a stable list parameter.
        val screenState by store.stateFlow.collectAsStateLifecycleAware()

        DataPersistenceConfigsScreen(
            screenState.toImmutableList(),
            onReset = store::reset,
            onItemClick = store::onConfigChange,
        )
    }

    /**
     * Always false: back presses are never consumed here.
     */
    override fun onBackPressed(): Boolean = false

    override fun isRootScrollingEnabled(): Boolean = true

    override fun isShowRootAppBar(): Boolean = true
}
