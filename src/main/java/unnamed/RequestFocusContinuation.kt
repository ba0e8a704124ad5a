/*
 * Calls the stored focus-request callback each time it is invoked.
 */
package unnamed

class RequestFocusContinuation(
    private val onRequestFocus: () -> Unit,
) {
    suspend operator fun invoke() {
        onRequestFocus()
    }
}
