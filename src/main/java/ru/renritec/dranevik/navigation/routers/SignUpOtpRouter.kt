/*
 * Opens the sign-up OTP screen; the three optional arguments default to null, so callers can pass
 * only the login.
 */
package ru.renritec.dranevik.navigation.routers

interface SignUpOtpRouter {
    fun toSignUpOtpScreen(
        login: String,
        timeLeft: Int? = null,
        blockingMessage: String? = null,
        isPromoAgreed: Boolean? = null,
    )
}
