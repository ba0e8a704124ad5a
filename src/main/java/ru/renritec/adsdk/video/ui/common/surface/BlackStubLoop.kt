/*
 * Every 250 ms, stores whether the player's position is exactly 0, looping until the coroutine is
 * cancelled.
 */
package ru.renritec.adsdk.video.ui.common.surface

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import kotlinx.coroutines.delay

private suspend fun blackStubLoop(
    player: Player,
    isInZeroPosition: MutableState<Boolean>,
) {
    while(true) {
        delay(250L)
        isInZeroPosition.value = player.currentPosition == 0L
    }
}
