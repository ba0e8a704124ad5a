/*
 * Holds the immutable UI state of the password editor screen, with defaults describing an empty,
 * idle form.
 */
package ru.renritec.dranevik.screen.password.creator.viewmodel

/**
 * Every field has a default, so a no-argument instance shows no error, no loading, a disabled
 * submit button and a hidden skip button.
 */
data class PasswordEditorScreenViewState(
    val screenTitle: String = "",
    val passwordInput: String = "",
    val confirmPasswordInput: String = "",
    val passwordInputHasLetter: Boolean = false,
    val passwordInputHasMinimumChars: Boolean = false,
    val isLoading: Boolean = false,
    val isButtonLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String = "",
    val confirmErrorMessage: String? = null,
    val submitButtonEnabled: Boolean = false,
    val skipButtonVisible: Boolean = false,
)
