package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.MutatePriority as or8

/**
 * Runs a [je7] block for (0, 0) on the sheet state at default priority.
 */
class SheetWidgetUpdateCoroutine(
    private val sheetWidgetState: oe7,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The block gets the same state it runs on, with both values zero.
        sheetWidgetState.d(or8.Default, je7(sheetWidgetState, 0, 0, null))
    }
}
