/*
 * Models the two states the auth loading screen can show: progress, or an error with display text.
 */
package ru.evtatia.sdk.auth.loading.presentation

internal sealed interface AuthLoadingUiState {
    data object Progress : AuthLoadingUiState
    data class Error(
        val failure: String,
        val isSocialAccountFailure: Boolean
    ) : AuthLoadingUiState
}
