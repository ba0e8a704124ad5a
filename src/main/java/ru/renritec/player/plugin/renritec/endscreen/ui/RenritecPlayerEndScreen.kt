/*
 * Chooses which end-of-playback screen to draw for a player. It gets an EndScreenViewModel built
 * from the player and observes its end screen state and autoplay item. It draws nothing while the
 * state is not visible. Otherwise it shows the restart screen or passes the view model to the
 * autoplay screen.
 */
package ru.renritec.player.plugin.renritec.endscreen.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.endscreen.client.VideoEndScreenClientPlugin.EndScreenState
import ru.renritec.player.plugin.renritec.endscreen.ui.views.autoplay.AutoplayScreen
import ru.renritec.player.plugin.renritec.endscreen.ui.views.restart.RestartScreen

@Composable
public fun RenritecPlayerEndScreen(modifier: Modifier, player: MediaSessionPlayer) {
    // viewModel keeps one instance per owner across recompositions, so a different player passed
    // on a later call does not replace the one it was built with.
    val endScreenViewModel: EndScreenViewModel = viewModel { EndScreenViewModel(player) }
    val viewState = endScreenViewModel.endScreenState.collectAsState()
    val autoplayItem = endScreenViewModel.autoplayItem.collectAsState()
    // Returning early emits no UI at all.
    if (!viewState.value.isVisible) {
        return
    }
    // Autoplay needs a next item; without one the restart screen is shown instead
    if (viewState.value == EndScreenState.RestartScreen || autoplayItem.value == null) {
        RestartScreen(modifier, player)
    } else {
        AutoplayScreen(modifier, endScreenViewModel)
    }
}
