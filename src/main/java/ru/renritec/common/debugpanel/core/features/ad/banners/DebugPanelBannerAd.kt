/*
 * Adds a testing feature to the debug panel. Its screen shows the controller's current banner
 * block code and passes the user's pick back through setOverrideBlockCode. It keeps the root app
 * bar and root scrolling.
 */
package ru.renritec.common.debugpanel.core.features.ad.banners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.DebugPanelFeature.FeatureType
import ru.renritec.common.debugpanel.core.R
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

class DebugPanelBannerAd(
    private val controller: DebugPanelBannerAdController,
) : DebugPanelFeature {

    override val titleResId: Int = R.string.common_testing_ad_titleDebug

    override val type: FeatureType = FeatureType.TESTING

    override fun isRootScrollingEnabled(): Boolean = true

    override fun isShowRootAppBar(): Boolean = true

    /**
     * Returning false means this feature never handles a back press itself.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    @Composable
    override fun FeatureScreen() {
        // Updates when the controller's blockCode flow emits, and recomposes the page with the new
        // value.
        val blockCode by controller.blockCode.collectAsStateWithLifecycle()
        BannerAdPage(
            currentBlockCode = blockCode,
            onBlockCodeChanged = controller::setOverrideBlockCode,
        )
    }
}
