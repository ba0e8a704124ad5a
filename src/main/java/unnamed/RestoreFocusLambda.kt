/*
 * Runs the focus-restore coroutine each time the lifecycle reaches RESUMED, passing along the item
 * and tab focus requesters, the callback state and the value provider.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

private suspend fun restoreFocusLambda(
    lifecycleOwner: LifecycleOwner,
    shouldRestoreItemFocus: Boolean,
    focusRequester: FocusRequester,
    tabsFocusRequester: FocusRequester,
    restoreFocusCallback: RestoreCallbackState,
    state: ValueProvider5
) {
    // repeatOnLifecycle starts the block on each entry into RESUMED and cancels it when the
    // lifecycle drops below that state. The call itself suspends until the lifecycle is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        restoreFocusCoroutine(
            shouldRestoreItemFocus = shouldRestoreItemFocus,
            focusRequester = focusRequester,
            tabsFocusRequester = tabsFocusRequester,
            restoreFocusCallback = restoreFocusCallback,
            state = state
        )
    }
}
