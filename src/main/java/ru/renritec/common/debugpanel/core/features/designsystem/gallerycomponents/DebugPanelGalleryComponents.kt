/*
 * Describes a design-system entry of the debug panel by its type and title string resource, with
 * the root app bar hidden.
 */
package ru.renritec.common.debugpanel.core.features.designsystem.gallerycomponents

import androidx.compose.runtime.Composable
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.R

class DebugPanelGalleryComponents : DebugPanelFeature {

    override val type: DebugPanelFeature.FeatureType = DebugPanelFeature.FeatureType.DESIGN_SYSTEM
    override val titleResId: Int = R.string.debug_panel_ds_gallery_title
    /**
     * Declared var, so the flag can be changed after the object is built.
     */
    override var isShowRootAppBar: Boolean = false

    @Composable
    override fun FeatureScreen() {
    }
}
