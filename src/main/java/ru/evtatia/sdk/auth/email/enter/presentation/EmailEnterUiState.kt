/*
 * Describes the one state shape the email-entry screen renders, with defaults for an empty form.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

internal sealed interface EmailEnterUiState {

    data class Content(
        val isProgress: Boolean,
        val email: String = "",
        val emailIsValid: Boolean = false,
        val offersIsChecked: Boolean = false,
        val error: String? = null
    ) : EmailEnterUiState
}
