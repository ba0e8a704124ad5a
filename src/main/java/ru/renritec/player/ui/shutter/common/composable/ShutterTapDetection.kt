/*
 * Starts tap detection for the shutter and hands the State-held callbacks to detectTapGestures.
 */
package ru.renritec.player.ui.shutter.common.composable

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectShutterTaps(
    onSingleTapState: State<(Offset) -> Unit>,
    onDoubleTapState: State<(Offset) -> Unit>,
) {
    // The handlers are read once here, so a later State change takes effect only when detection
    // restarts.
    val onSingleTap = readSingleTapHandler(onSingleTapState)
    val onDoubleTap = readDoubleTapHandler(onDoubleTapState)
    // Because onDoubleTap is set, a lone tap fires onTap only after the double-tap timeout passes.
    detectTapGestures(
        onDoubleTap = onDoubleTap,
        onTap = onSingleTap,
    )
}
