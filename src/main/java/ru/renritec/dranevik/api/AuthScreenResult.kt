/*
 * Closed set of auth screen outcomes: sign-in, sign-up, phone binding and password change
 * successes carry flags, while error and cancel cases are singletons.
 */
package ru.renritec.dranevik.api

sealed class AuthScreenResult {
    data class SuccessSignIn(val isByPhone: Boolean, val isContinuous: Boolean): AuthScreenResult()
    data class SuccessSignUp(val isByPhone: Boolean, val isContinuous: Boolean): AuthScreenResult()
    data class PhoneBindingSuccess(val isContinuous: Boolean): AuthScreenResult()
    data class SuccessChangePassword(
        val isPasswordExist: Boolean
    ): AuthScreenResult()
    data object Error: AuthScreenResult()
    data object Cancel: AuthScreenResult()
    data object TermsCancel: AuthScreenResult()
    data object PhoneBindingCancel: AuthScreenResult()
    data object CancelChangePassword: AuthScreenResult()
    /**
     * A plain class, not a data object, so two instances compare by identity and are never equal.
     */
    class GidSuccess : AuthScreenResult()
}
