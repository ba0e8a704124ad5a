/*
 * Holds ready-made composable lambdas that render the regular and fullscreen player panels, filled
 * with PreviewFullscreenPanelButton instances instead of live elements.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.panel

import N.e_2
import N.h_2
import N.i_2
import Y2.a_2
import androidx.compose.runtime.Composable

// Preview content
internal object ComposableSingletons {

    /**
     * Three preview buttons go into the regular panel's toolbar.
     */
    @JvmStatic
    val panelContent: @Composable () -> Unit = {
        RenritecVideoDescriptionPlayerPanel(
            toolbarState = a_2.a<PreviewFullscreenPanelButton>(
                PreviewFullscreenPanelButton(h_2.a()),
                PreviewFullscreenPanelButton(h_2.a()),
                PreviewFullscreenPanelButton(h_2.a()),
            ),
        )
    }

    /**
     * The fullscreen variant takes two separate collections, a two-button toolbar and a
     * three-button panel, and builds each button from its own icon call.
     */
    @JvmStatic
    val fullscreenPanelContent: @Composable () -> Unit = {
        RenritecVideoDescriptionPlayerFullscreenPanel(
            toolbarState = a_2.a<PreviewFullscreenPanelButton>(
                PreviewFullscreenPanelButton(i_2.a()),
                PreviewFullscreenPanelButton(
                    e_2.a()
                )
            ),
            panelState = a_2.a<PreviewFullscreenPanelButton>(
                PreviewFullscreenPanelButton(h_2.a()),
                PreviewFullscreenPanelButton(h_2.a()),
                PreviewFullscreenPanelButton(h_2.a()),
            ),
        )
    }
}
