/*
 * Builds the end-of-playback restart overlay for a MediaSessionPlayer. A dimmed box shows the
 * current item's artwork, and a Shutter on top wraps a centred RestartButton. A tap anywhere on
 * the box goes to the shutter view model. Both view models take the same player.
 */
package ru.renritec.player.plugin.renritec.endscreen.ui.views.restart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.ui.preview.common.composable.Preview
import ru.renritec.player.plugin.renritec.endscreen.ui.views.shutter.Shutter
import ru.renritec.player.plugin.renritec.endscreen.ui.views.shutter.RestartShutterViewModel

@Composable
internal fun RestartScreen(
    modifier: Modifier,
    player: MediaSessionPlayer,
) {
    // viewModel creates the instance once per ViewModelStoreOwner and returns it on later
    // recompositions, so the player passed on first creation is the one it keeps.
    val shutterViewModel = viewModel { RestartShutterViewModel(player) }

    val interactionSource = remember { MutableInteractionSource() }
    val onShutterClicked = shutterViewModel::onShutterClicked
    // clickable comes before background, so the whole box takes taps. With indication set to null,
    // a tap shows no ripple. The 0.7 alpha dims whatever lies behind the box.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onShutterClicked
            )
            .background(Color.Black.copy(alpha = 0.7f))
            .testTag("endscreen_surface_restart")
    ) {
        // If any step of the chain is null, an empty string is passed on instead of failing.
        val artworkUrl = player.currentMediaItem
            ?.mediaMetadata
            ?.artworkUri
            ?.toString()
            .orEmpty()
        // Preview is drawn first and fills the box, so the Shutter and the button appear above it.
        Preview(player, artworkUrl, shape = RectangleShape, modifier = Modifier.fillMaxSize())
        Shutter(
            viewModel = shutterViewModel,
        ) {
            // The button's view model is scoped through viewModel with the same player. The button
            // hides itself according to that view model's state, whatever the shutter shows.
            RestartButton(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("endscreen_restart_button"),
                restartViewModel = viewModel { RestartButtonViewModel(player) }
            )
        }

    }
}
