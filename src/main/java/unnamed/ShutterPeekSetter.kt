/*
 * Sets the bottom sheet state to Peek only when the shutter is not visible, otherwise leaving it
 * unchanged.
 */
package unnamed

import androidx.compose.runtime.MutableState
import ru.renritec.player.tv.tempui.SheetState as ShutterSheetState

class ShutterPeekSetter(private val shutterVisibility: Boolean, private val bottomSheetState: MutableState<ShutterSheetState>) {
    suspend fun run() {
        if (!shutterVisibility) {
            bottomSheetState.value = ShutterSheetState.Peek
        }
    }
}
