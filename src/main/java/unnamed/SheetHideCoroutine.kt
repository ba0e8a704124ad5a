/*
 * Suspends until the Material 3 sheet state finishes hiding the sheet.
 */
package unnamed

import androidx.compose.material3.SheetState as ModalSheetState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun ModalSheetState.hideSheet() {
    hide()
}
