/*
 * On each call, reads the current auth method from the view state and passes it to
 * ComposeUtils4.dispatchPhaseAction, along with the lifecycle owner and three focus requesters.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.LifecycleOwner
internal class FocusRequestEffect2(
    private val lifecycleOwner: LifecycleOwner,
    private val phoneAuthFocusRequester: FocusRequester,
    private val safeModeFocusRequester: FocusRequester,
    private val termsFocusRequester: FocusRequester,
    private val viewState: AnimatedFloat,
) {
    operator fun invoke() {
        // The view state is read at call time, so every invocation uses the latest auth method.
        ComposeUtils4.dispatchPhaseAction(
            lifecycleOwner,
            (viewState.value).authMethod,
            phoneAuthFocusRequester,
            safeModeFocusRequester,
            termsFocusRequester
        )
    }
}
