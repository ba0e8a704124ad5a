/*
 * Immutable snapshot of the login screen, which the view model replaces as a whole via copy.
 */
package ru.renritec.dranevik.common.login

/**
 * isCheckboxError is private, so outside code sees a checkbox error through checkboxErrorMessage.
 */
data class RuPassLoginInputViewState(
    val loginText: String = "",
    val isLoading: Boolean = false,
    val isTextFieldError: Boolean = false,
    private val isCheckboxError: Boolean = false,
    val isGenericError: Boolean = false,
    val textFieldErrorMessage: String = "",
    val checkboxErrorMessage: String = "",
    val submitButtonEnabled: Boolean = false,
    val isUserAgree: Boolean = false,
    val isPromoAgree: Boolean = false,
    val showDialog: Boolean = false,
    val dialogMessage: String = "",
)
