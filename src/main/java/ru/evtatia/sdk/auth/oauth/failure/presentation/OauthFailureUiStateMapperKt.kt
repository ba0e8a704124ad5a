/*
 * Maps the domain Content state to the Content UI state, carrying over no data.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure

internal fun OauthFailure.State.mapToUiState(): OauthFailureUiState.Content {
    return when (this) {
        is OauthFailure.State.Content -> OauthFailureUiState.Content
    }
}
