/*
 * Flips a shared flag and then, unless item focus is being restored, waits one frame and chooses
 * where focus goes from the current subscription state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame
import ru.renritec.tv.feature.paidsubscriptions.presentation.PaidSubscriptionsState
import ru.renritec.tv.feature.paidsubscriptions.presentation.SubscriptionTab
/**
 * Переключает [restoreFocusCallback]; если фокус не восстанавливается на элементе,
 * после ожидания кадра запрашивает фокус на табах или на [focusRequester].
 */
class RestoreFocusCoroutine constructor(
    private val shouldRestoreItemFocus: Boolean,
    private val focusRequester: FocusRequester,
    private val tabsFocusRequester: FocusRequester,
    private val restoreFocusCallback: MutableState<Any?>,
    private val state: State<Any?>,
) {

    suspend operator fun invoke() {
        // The stored value must be a Boolean, because the cast fails on anything else, and it is
        // flipped on every call, before the early return.
        val initialized = !(restoreFocusCallback.value as Boolean)
        restoreFocusCallback.value = initialized
        if (shouldRestoreItemFocus) {
            return
        }
        // Suspends until the next frame, so the state below is read only after it.
        awaitFrame()
        val isEmpty = (state.value as PaidSubscriptionsState).paymentCards.isEmpty()
        // The tabs get focus only on the payment methods tab with no cards; any other tab, or a
        // non-empty card list, sends focus to focusRequester.
        if ((state.value as PaidSubscriptionsState).selectedTab == SubscriptionTab.PAYMENT_METHODS && isEmpty) {
            tabsFocusRequester.requestFocus()
        } else {
            focusRequester.requestFocus()
        }
    }
}
