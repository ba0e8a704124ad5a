/*
 * Invokes the press callback in the given gesture scope with the position of the second pointer's
 * down event.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

private suspend fun SecondPressHandler(
    onPress: suspend PressGestureScope.(Offset) -> Unit,
    pressScope: PressGestureScope,
    secondDown: PointerInputChange
) {
    onPress(pressScope, secondDown.position)
}
