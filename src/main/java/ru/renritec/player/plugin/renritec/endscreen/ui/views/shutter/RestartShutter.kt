/*
 * Detects taps on the end-screen shutter and forwards each tap position to the callback held in a
 * Compose State.
 */
package ru.renritec.player.plugin.renritec.endscreen.ui.views.shutter

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The State is read once here, so the callback in it when detection starts is used for every tap.
 */
private fun restartShutterFunction(onSingleTap: State<(Offset) -> Unit>): (Offset) -> Unit {
    return onSingleTap.value
}

internal suspend fun PointerInputScope.detectShutterTaps(
    onSingleTap: State<(Offset) -> Unit>
) {
    detectTapGestures(
        onTap = restartShutterFunction(onSingleTap),
    )
}
