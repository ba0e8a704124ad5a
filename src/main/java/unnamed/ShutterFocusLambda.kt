/*
 * Moves focus back to the shutter once it becomes visible. This happens only when it was hidden
 * when captured and neither side holds focus.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
class ShutterFocusLambda(
    private val isShutterVisible: Boolean,
    private val focusRequester: FocusRequester,
    private val viewState: AnimatedFloat,
    private val leftFocus: AnimatedFloat,
    private val rightFocus: AnimatedFloat
) {

    suspend operator fun invoke() {
        // The view state is read now, while isShutterVisible is the value captured when the lambda
        // was built.
        val isVisible = (viewState.value as ShutterViewState).isVisible
        if (!isShutterVisible && isVisible && !(leftFocus.value as Boolean) && !(rightFocus.value as Boolean)) {
            focusRequester.requestFocus()
        }
    }

}
