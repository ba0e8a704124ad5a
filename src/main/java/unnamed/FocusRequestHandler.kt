/*
 * Only when there are tariffs and a known item height, waits one frame, then calls
 * traverseFocusNodes on the handle at focusedIndex.
 */
package unnamed

class FocusRequestHandler(
    private val tariffs: ReadOnlyList<*>,
    private val itemHeight: DpValue?,
    private val focusRequesters: List<FocusHandle>,
    private val focusedIndex: Int
) {
    suspend fun run() {
        if (tariffs.isNotEmpty() && itemHeight != null) {
            MainThreadFrames.awaitFrame()
            focusRequesters.get(focusedIndex).traverseFocusNodes()
        }
    }
}
