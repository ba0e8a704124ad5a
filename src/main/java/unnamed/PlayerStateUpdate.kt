/*
 * Ignores the collector and sets a copy of the state marked loading, with both invalid flags, the
 * error and the code cleared and the action button enabled.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PlayerStateUpdate(
    private val owner: VerificationViewModel
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        owner.setState(owner.getState().copy(isLoading = true, isEmailInvalid = false, isPasswordInvalid = false, errorMessage = null, code = "", isActionButtonEnabled = true))
    }
}
