/*
 * Shows the controls and clears the focused control through the login handler; the collector is
 * not used.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class ControlsAutoHide(
    private val loginHandler: LoginHandler
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        loginHandler.updateState(controlsVisible = true, focusedControl = null)
    }
}
