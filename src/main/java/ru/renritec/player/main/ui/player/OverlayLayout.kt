/*
 * Shows either the player controls or the end screen over a cast-capable player, switching on the
 * end-screen plugin's state, which is collected so any change recomposes.
 */
package ru.renritec.player.main.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.channels.e_2
import playercontrols.PlayerControlEvent
import ru.renritec.player.cast.player.CastSupportPlayer
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.plugin.renritec.endscreen.ui.EndScreen

@Composable
fun OverlayLayout(
    modifier: Modifier,
    player: CastSupportPlayer,
    descriptionController: RenritecDescriptionController,
    controlEvent: e_2<PlayerControlEvent>,
    onTimecodeLabelClick: (() -> Unit)?
) {
    // Remembered per player, so the plugin list is searched again only when a different player is
    // passed.
    val endScreenPlugin = remember(player) {
        // Throws when no such plugin is attached, so the player must carry it before this
        // composes.
        player.plugins.firstOrNull { it is VideoEndScreenClientPlugin } as? VideoEndScreenClientPlugin
            ?: throw IllegalStateException(
                "${VideoEndScreenClientPlugin::class.java} plugin not attached to the player"
            )
    }
    when (endScreenPlugin.endScreenState.collectAsState().value) {
        // Only Hidden shows the controls, and every other state replaces them with the end screen.
        VideoEndScreenClientPlugin.EndScreenState.Hidden -> RenritecPlayerControls(
            modifier,
            player,
            descriptionController,
            controlEvent,
            onTimecodeLabelClick
        )

        else -> EndScreen(
            modifier,
            player
        )
    }
}
