/*
 * Suspends until the sheet controller's awaitSettle returns.
 */
package unnamed

internal class SheetWithBlockResume(private val sheetState: SheetController) {

    suspend operator fun invoke() {
        sheetState.awaitSettle()
    }
}
