package ru.evtatia.sdk.auth.oauth.notFound.presentation

/** The no-bound-account screen's UI state: which of its two buttons shows progress. */
sealed interface OauthNotFoundUiState {
    data class Content(
        val isProgressRegistration: Boolean,
        val isProgressLogin: Boolean,
    ) : OauthNotFoundUiState
}
