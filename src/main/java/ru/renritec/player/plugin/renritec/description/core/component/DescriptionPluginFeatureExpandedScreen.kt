// Written from its callers (the description's features with a screen of their own and the player screen that draws them).
package ru.renritec.player.plugin.renritec.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A feature with a screen that opens over the description. */
interface DescriptionPluginFeatureExpandedScreen : DescriptionPluginFeature {

    /** Where the screen is drawn: under the portrait player or over the fullscreen one. */
    enum class ScreenTarget(val isFullscreenMode: Boolean) {
        Portrait(false),
        Fullscreen(true),
    }

    /** Draws the screen for [target] while it is open there. */
    @Composable
    fun Content(modifier: Modifier, target: ScreenTarget)
}
