package ru.renritec.adsdk.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import kotlinx.coroutines.delay

/**
 * Каждые 250 мс отмечает в [isInZeroPosition], стоит ли [player] в нулевой позиции.
 *
 * @param player
 * @param isInZeroPosition
 */
private suspend fun watchZeroPosition(
    player: Player,
    isInZeroPosition: MutableState<Boolean>,
) {
    // The first check runs only after 250 ms, so the state keeps its initial value until then.
    delay(250L)
    // Loops until the coroutine is cancelled, which happens at a delay.
    while (true) {
        val zero = player.currentPosition == 0L
        isInZeroPosition.value = zero
        delay(250L)
    }
}
