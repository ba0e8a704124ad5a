/*
 * Immutable state for a one-time-code entry screen: the current and selectable logins, texts,
 * loading and error flags, the typed code, and button state.
 */
package ru.renritec.dranevik.screen.core

import ru.renritec.dranevik.network.api.Login

data class OtpViewState(
    val currentLogin: Login,
    val availableLogins: List<Login>,
    val title: String = "",
    val subtitle: String = "",
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isGenericError: Boolean = false,
    val errorMessage: String = "",
    val otpCodeInput: String = "",
    val otpCodeLength: Int = 4,
    val otpCodeEnabled: Boolean = true,
    val submitButtonText: String = "",
    val submitButtonEnabled: Boolean = false,
    val changeLoginButtonText: String = "",
    val changeLoginButtonVisible: Boolean = false,
    val changeLoginButtonEnabled: Boolean = false,
)
