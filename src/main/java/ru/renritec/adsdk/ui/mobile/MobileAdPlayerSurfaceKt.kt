package ru.renritec.adsdk.ui.mobile

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import kotlinx.coroutines.delay

/**
 * Раз в 250 мс обновляет признак того, что позиция плеера равна нулю.
 */
internal suspend fun pollZeroPosition(
    player: Player,
    isInZeroPosition: MutableState<Boolean>,
) {
    // первая проверка после задержки, затем бесконечный опрос
    delay(250)
    // Never returns on its own; it stops only when the calling coroutine is cancelled at one of
    // the delays.
    while (true) {
        isInZeroPosition.value = player.currentPosition == 0L
        delay(250)
    }
}
