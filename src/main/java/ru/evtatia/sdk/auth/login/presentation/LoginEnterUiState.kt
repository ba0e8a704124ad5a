/*
 * Screen states: Init draws nothing, Content holds the progress flag and login text.
 */
package ru.evtatia.sdk.auth.login.presentation

internal sealed interface LoginEnterUiState {

    data object Init: LoginEnterUiState

    data class Content(val isProgress: Boolean, val login: String = ""): LoginEnterUiState
}
