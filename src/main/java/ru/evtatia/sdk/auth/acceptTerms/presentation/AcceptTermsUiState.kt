/*
 * UI state for the screen; Content only flags whether an action is in progress.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

sealed interface AcceptTermsUiState {

    data class Content(
        val isProgress: Boolean
    ) : AcceptTermsUiState
}
