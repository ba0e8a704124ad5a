/*
 * Draws a compact player bar in Compose. With no player it shows only a close icon pushed to the
 * right edge. Otherwise it finds the MiniPlayerPlugin among the player's plugins, collects its
 * state, and shows the title, the description, a play or pause toggle and a close icon. Taps on
 * the bar itself go to onMiniPlayerClick, the toggle calls the player directly, and close calls
 * both the callback and the player.
 */
package ru.renritec.player.plugin.renritec.miniplayer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import miniplayer.MiniPlayerPlugin
import ru.renritec.appium.tag
import ru.renritec.player.core.player.Player
import ru.renritec.uikit.theme.extendedColors

/**
 * A null player gives a close-only placeholder. The caller's modifier is applied to the outer row
 * only, before its background, padding and click handling.
 */
@Composable
internal fun MiniPlayerControls(
    modifier: Modifier = Modifier,
    player: Player?,
    onMiniPlayerClick: () -> Unit,
    onMiniPlayerCloseClick: () -> Unit,
) {
    // One interaction source is shared by the whole row and all of its buttons
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here: the background covers the full bar, but clickable comes after
    // padding(8.dp), so the 8dp border is painted and not tappable. With indication = null, taps
    // show no ripple.
    Row(
        modifier = modifier
            .background(extendedColors().background)
            .padding(8.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onMiniPlayerClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (player == null) {
            // A weight of 1f takes all the width left over, so the following close icon ends up at
            // the right edge.
            Spacer(modifier = Modifier.weight(1f, true))
            // With no player there is nothing to close, so this icon only invokes
            // onMiniPlayerCloseClick.
            Icon(
                painter = painterResource(R.drawable.renritec_ic_24_cross),
                contentDescription = null,
                tint = extendedColors().contentSecondary,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onMiniPlayerCloseClick,
                ).tag("mini_player_button_close"),
            )
        } else {
            // Keyed on player, so the plugin lookup runs again only when a different player
            // instance is passed. A player without a MiniPlayerPlugin throws during composition,
            // so attaching the plugin is a precondition.
            val corePlugin = remember(player) {
                player.plugins.firstOrNull { it is MiniPlayerPlugin } as? MiniPlayerPlugin
                    ?: throw IllegalStateException("${MiniPlayerPlugin::class.java.name} plugin not attached to the player")
            }
            // Each new state value recomposes the bar, which keeps the text and the play/pause
            // icon in sync with the plugin.
            val pluginState = corePlugin.state.collectAsState()
            // The text column and the button row share the inner width in a 7:3 ratio. For
            // example, a 360dp bar has 344dp left after the 8dp padding on each side, giving about
            // 240.8dp for text and 103.2dp for buttons.
            Column(
                modifier = Modifier
                    .weight(weight = 0.7f, fill = true),
                verticalArrangement = Arrangement.Top,
            ) {
                // A null title shows as empty text. Long titles wrap to two lines and then end in
                // an ellipsis.
                Text(
                    text = pluginState.value.title ?: "",
                    modifier = Modifier.tag("mini_player_title"),
                    color = extendedColors().contentPrimary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The description is limited to one line, and null shows as empty.
                Text(
                    text = pluginState.value.description ?: "",
                    modifier = Modifier.tag("mini_player_description"),
                    color = extendedColors().contentSecondary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Row(
                modifier = Modifier.weight(weight = 0.3f, fill = true),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon follows the plugin's isPlaying flag, not the tap itself. After play()
                // or pause(), the icon flips only once the plugin emits the new state.
                if (pluginState.value.isPlaying) {
                    Icon(
                        painter = painterResource(R.drawable.renritec_ic_24_pause),
                        contentDescription = null,
                        tint = extendedColors().contentSecondary,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { player.pause() },
                            ).tag("mini_player_button_pause"),
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.renritec_ic_24_play),
                        contentDescription = null,
                        tint = extendedColors().contentSecondary,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { player.play() },
                            ).tag("mini_player_button_play"),
                    )
                }
                // onMiniPlayerCloseClick runs before player.close(), so the callback still sees
                // the player open.
                Icon(
                    painter = painterResource(R.drawable.renritec_ic_24_cross),
                    contentDescription = null,
                    tint = extendedColors().contentSecondary,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(24.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onMiniPlayerCloseClick()
                                player.close()
                            },
                        ).tag("mini_player_button_close"),
                )
            }
        }
    }
}
