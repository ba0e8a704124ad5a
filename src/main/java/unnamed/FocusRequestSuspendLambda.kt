/*
 * Wraps one suspend call that asks the given FocusRequester to request focus.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

class FocusRequestSuspendLambda(
    private val focusRequester: FocusRequester
) {

    suspend fun invokeSuspend() :  Unit {
        focusRequester.requestFocus()
    }
}
