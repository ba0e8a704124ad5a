/*
 * Hides the given Material 3 sheet, and await suspends until SheetState.hide finishes.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class SheetStateAwaiter2(
    private val sheetState: SheetState
) {
    suspend fun await() {
        sheetState.hide()
    }
}
