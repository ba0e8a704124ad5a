/*
 * Maps the domain failure state to its UI state, carrying over the support-button flag and
 * attaching the given failure text.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure

internal fun AuthFinishingFailure.State.mapToUiState(failure: String) =
    when (this) {
        is AuthFinishingFailure.State.Content -> AuthFinishingFailureUiState.Content(
            showSupportButton = this.showSupportButton,
            failure = failure,
        )
    }
