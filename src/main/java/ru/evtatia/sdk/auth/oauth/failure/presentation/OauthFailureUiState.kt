package ru.evtatia.sdk.auth.oauth.failure.presentation

/** The social sign-in failure screen's UI state. */
sealed interface OauthFailureUiState {
    data object Content : OauthFailureUiState
}
