/*
 * Creates the view model for the auth-finishing failure feature as a RuntimeViewModel under a
 * fixed feature name. Its initial step pairs a Content state carrying the support-button flag with
 * an input that passes that state to showState. Business logic is built from showState and source.
 */
package ru.evtatia.sdk.auth.finishing.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import march.Out
import march.RuntimeViewModel
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.march.input

internal class AuthFinishingFailureViewModelFactory(
    private val showSupportButton: Boolean
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because the requested class is ignored and a RuntimeViewModel is
        // always returned.
        @Suppress("UNCHECKED_CAST")
        return RuntimeViewModel(
            FEATURE_AUTH_FINISH_FAILURE,
            {
                Out(AuthFinishingFailure.State.Content(showSupportButton = showSupportButton)) {
                    input { showState(state) }
                }
            },
            { AuthFinishingFailureBusinessLogic(showState, source) }
        ) as T
    }

    companion object {
        const val FEATURE_AUTH_FINISH_FAILURE = "AuthFinishingFailure"
    }
}
