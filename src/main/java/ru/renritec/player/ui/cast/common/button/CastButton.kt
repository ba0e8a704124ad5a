package ru.renritec.player.ui.cast.common.button

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private var MutableIntState.iconIndex
    get() = intValue
    set(value) { intValue = value }

// Cycles through the three connecting icon frames while the scope is active.
private suspend fun CoroutineScope.animateConnectingIcon(
    stepDurationMs: Long,
    iconIndex: MutableIntState
) {
    // The loop ends once the scope is cancelled, and delay also stops on cancellation.
    while (isActive) {
        delay(stepDurationMs)
        // Wraps 0, 1, 2, then back to 0: (2 + 1) % 3 = 0.
        iconIndex.iconIndex = (iconIndex.iconIndex + 1) % 3
    }
}
