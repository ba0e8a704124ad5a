// Written from its callers: what the password-create screen shows (progress, the two entries and their checks).
package ru.evtatia.sdk.auth.password.create.presentation

internal sealed interface PasswordCreateUiState {

    data class Content(
        val isProgress: Boolean,
        val firstPassword: String = "",
        val secondPassword: String = "",
        val isValidFirstPassword: Boolean = true,
        val isValidSecondPassword: Boolean = true,
        val isValidLength: Boolean = false,
        val isValidLetters: Boolean = false,
        val isValidNumbersContains: Boolean = false,
    ) : PasswordCreateUiState
}
