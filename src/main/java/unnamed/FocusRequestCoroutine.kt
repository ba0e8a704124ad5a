/*
 * Coroutine body that reads the profile screen state, takes its focused button, and hands it to
 * UiHelpers2.dispatchByTabType together with the lifecycle owner and the five focus requesters.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

internal class FocusRequestCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val paidSubscriptionsFocusRequester: FocusRequester,
    private val promocodesFocusRequester: FocusRequester,
    private val safeModeFocusRequester: FocusRequester,
    private val userAgreementFocusRequester: FocusRequester,
    private val logoutFocusRequester: FocusRequester,
    private val state: State<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The state is cast to ProfileFragmentState on every call, so a state holding any other
        // type throws ClassCastException here rather than dispatching.
        val activeTab = (state.value as ProfileFragmentState).focusedButton
        UiHelpers2.dispatchByTabType(
            lifecycleOwner = lifecycleOwner,
            tabType = activeTab,
            paidSubscriptionsFocusRequester = paidSubscriptionsFocusRequester,
            promocodesFocusRequester = promocodesFocusRequester,
            safeModeFocusRequester = safeModeFocusRequester,
            userAgreementFocusRequester = userAgreementFocusRequester,
            logoutFocusRequester = logoutFocusRequester,
        )
    }
}
