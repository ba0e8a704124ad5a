package unnamed

import androidx.compose.material3.SheetState

class SheetStateAwaiter2(
    private val sheetState: SheetState
) {
    suspend fun await() {
        // Returns only once the sheet state reports it has settled.
        sheetState.hide()
    }
}
