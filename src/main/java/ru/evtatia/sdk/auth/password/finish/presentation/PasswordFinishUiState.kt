package ru.evtatia.sdk.auth.password.finish.presentation

/** The password-changed screen's UI state: its content, or signing in with the new password. */
sealed interface PasswordFinishUiState {
    data object Content : PasswordFinishUiState
    data object Login : PasswordFinishUiState
}
