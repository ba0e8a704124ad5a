package unnamed

class SheetStateAwaiter2(
    private val sheetState: SheetState
) {
    suspend fun await() {
        // Returns only once the sheet state reports it has settled.
        sheetState.awaitSettled()
    }
}
