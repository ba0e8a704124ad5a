// Written from its callers (the fullscreen collapsed menu draws each item; the channel and subscription widgets
// implement the item's composable under this name).
package ru.renritec.player.plugin.renritec.description.feature.fullscreen.collapsedmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A description feature with an item in the fullscreen player's collapsed menu. */
interface DescriptionFeatureFullscreenCollapsedMenuItem {
    @Composable
    fun FullscreenCollapsedMenuItem(modifier: Modifier)
}
