/*
 * While the query is loading, records that submit should take focus. Once loading has ended and
 * that flag is set, moves focus to the submit requester.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
class SubmitFocusLambda(
    private val viewState: ValueProvider5,
    private val submitFocusRequester: FocusRequester,
    private val shouldFocusSubmit: FocusState,
) {
    suspend operator fun invoke() {
        if ((viewState.value as QueryState).isLoading) {
            shouldFocusSubmit.value = true
        } else if (shouldFocusSubmit.value as Boolean) {
            FocusRequester.traverseFocusNodes(submitFocusRequester)
        }
    }
}
