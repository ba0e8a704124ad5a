/*
 * Suspends the caller until sheetState.c() returns.
 */
package unnamed

class SheetStateAwaiter3(
    private val sheetState: mxc
) {
    suspend operator fun invoke() {
        sheetState.c()
    }
}
