/*
 * Immutable state of the password-entry screen; all defaults give an empty, idle, error-free
 * screen with submit disabled and OTP unsupported.
 */
package ru.renritec.dranevik.screen.password.core

internal data class PasswordScreenViewState(
    val appBarTitle: String = "",
    val screenTitle: String = "",
    val passwordInput: String = "",
    val isOtpSupported: Boolean = false,

    /**
     * Происходит загрузка данных
     */
    val isLoading: Boolean = false,

    /**
     * Произошла ошибка
     */
    val isError: Boolean = false,
    val errorMessage: String = "",
    val submitButtonEnabled: Boolean = false
)
