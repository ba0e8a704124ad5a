/*
 * Paints a black box over the player while ad group 0, break 0 is not playing and is at position
 * zero. The play state comes from a player listener and the position is polled every 250 ms. Both
 * feed one derived state, so the box appears or goes away when either one changes.
 */
package ru.renritec.adsdk.ui.common.surface

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.media3.common.Player
import kotlinx.coroutines.delay
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo

@Composable
public fun BlackStubSurface(
    modifier: Modifier,
    player: Player,
    info: AdSdkPlayingAdInfo?
) {
    val isPlaying = remember { mutableStateOf(player.isPlaying) }
    val isInZeroPosition = remember { mutableStateOf(player.currentPosition == 0L) }

    DisposableEffect(player) {
        val listener = object : Player.Listener {

            override fun onIsPlayingChanged(isPlayingNow: Boolean) {
                isPlaying.value = isPlayingNow
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    // Keyed on info, so polling starts again whenever the ad info changes and stops when the
    // composable leaves.
    LaunchedEffect(info) {
        delay(250)
        while (true) {
            isInZeroPosition.value =player.currentPosition == 0L
            delay(250)
        }
    }

    val showStub = remember {
        derivedStateOf {
            // If info is null, the group check is false, so adBreakIndex is read only when info is
            // not null.
            !isPlaying.value && isInZeroPosition.value && info?.adGroupId == 0L && info.adBreakIndex == 0
        }
    }
    if (showStub.value) {
        Box(modifier.background(Color.Black))
    }
}
