/*
 * While the query is loading, shouldFocusSubmit is set. On a later run when loading is over, a set
 * flag makes it request focus on submitFocusRequester. The flag is not cleared here.
 */
package unnamed

internal class SubmitFocusEffect(
    private val submitFocusRequester: androidx.compose.ui.focus.FocusRequester,
    private val shouldFocusSubmit: er8,
    private val viewState: zkd,
) {
    suspend operator fun invoke() {
        if ((viewState.value as QueryState).isLoading) {
            shouldFocusSubmit.value = true
        } else {
            if (shouldFocusSubmit.value as Boolean) {
                submitFocusRequester.requestFocus()
            }
        }
    }
}
