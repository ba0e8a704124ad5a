/*
 * Shows every expanded screen offered by the description controller that the shorts view model
 * currently publishes. The screens are stacked in one Box. Each one targets portrait fullscreen
 * and gets its own tag through appiumTag.
 */
package ru.renritec.player.main.ui.shorts.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.renritec.appium.appiumTag
import ru.renritec.player.main.ui.shorts.viewmodels.ShortsPlayerViewModel
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen

@Composable
fun ShortVideoDescriptionExpandedScreens(
    shortsPlayerViewModel: ShortsPlayerViewModel,
) {
    // Until the flow emits, the controller is null and the Box stays empty. A later null emission
    // empties it again.
    val pluginStore: RenritecDescriptionController? by shortsPlayerViewModel.descriptionControllerFlow
        .collectAsState(initial = null)

    Box(
        contentAlignment = Alignment.Companion.b(),
    ) {
        // Screens are drawn in list order, so each later screen sits on top of the earlier ones.
        pluginStore?.getExpandedScreens()?.forEach { screen ->
            screen.ExpandedScreen(
                modifier = Modifier.appiumTag(screen.tag),
                screenTarget = DescriptionPluginFeatureExpandedScreen.ScreenTarget.PortraitFullscreen,
            )
        }
    }
}
