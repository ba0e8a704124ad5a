/*
 * Shows boolean feature toggles from remote config in the debug panel's configuration group, where
 * each one can be switched or all reset. The feature owns a state flow of toggle items and hands
 * it to the controller, which fills and rewrites it. The screen collects the same flow, so changes
 * made by the controller appear on screen without further wiring. updateViewState runs during
 * construction, so the list is filled before the first draw.
 */
package ru.renritec.common.debugpanel.core.features.toggles

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.R
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

internal class DebugPanelFeatureToggles(
    remoteConfig: RemoteConfig,
    featureToggles: List<FeatureData<Boolean>>
) : DebugPanelFeature {
    /**
     * Starts empty and is written only through the controller that receives it.
     */
    private val features = MutableStateFlow<List<FeatureTogglesController.FeatureItem>>(emptyList())
    /**
     * Must stay below features: Kotlin runs property initializers in declaration order, so this
     * one would otherwise get an uninitialized flow.
     */
    private val viewModel: FeatureTogglesController =
        FeatureTogglesController(featureToggles, remoteConfig, features).also { it.updateViewState() }

    override val type: DebugPanelFeature.FeatureType = DebugPanelFeature.FeatureType.CONFIGURATION
    override val titleResId: Int = R.string.debug_panel_feature_toggles_title
    override val isShowRootAppBar: Boolean = true
    override val isRootScrollingEnabled: Boolean = true
    override fun onBackPressed(): Boolean = false

    @Composable
    override fun FeatureScreen() {
        FeatureTogglesScreen(
            toggles = features.collectAsStateWithLifecycle().value.toImmutableList(),
            onFeatureSwitched = viewModel::onToggleSwitched,
            onResetButtonCLick = viewModel::reset
        )
    }
}
