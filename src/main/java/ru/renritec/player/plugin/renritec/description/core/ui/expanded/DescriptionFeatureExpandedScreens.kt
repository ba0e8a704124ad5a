/*
 * Lays out the description plugin's expanded screens in one Box. Collapsed widgets show only when
 * the target is neither fullscreen nor the player overlay. Every screen the controller lists then
 * renders for the same target, tagged with its own test tag.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.expanded

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import ru.renritec.appium.appiumTestTag
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen

@Composable
internal fun DescriptionFeatureExpandedScreens(
    modifier: Modifier = Modifier,
    target: DescriptionPluginFeatureExpandedScreen.ScreenTarget,
    controller: RenritecDescriptionController,
) {
    Box(
        modifier = modifier,
        contentAlignment = a_2.a_3.b(),
    ) {
        // The player overlay counts as fullscreen, so either case hides the collapsed widgets.
        val isFullscreen =
            target.isFullscreenMode() || target == DescriptionPluginFeatureExpandedScreen.ScreenTarget.PlayerOverlay
        if (!isFullscreen) {
            ExpandedScreenCollapsedWidgets(
                modifier = Modifier.align(
                    a_2.a_3.b()
                ),
                target = target,
                descriptionController = controller
            )
        }
        // Screens are drawn in list order inside the Box, so later ones sit above earlier ones.
        controller.expandedScreens.forEach {
            it.Content(Modifier.appiumTestTag(it.testTag), target)
        }
    }
}
