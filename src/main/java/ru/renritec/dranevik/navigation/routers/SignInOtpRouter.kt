/*
 * Functional interface that opens the sign-in OTP screen for a login and an isContinuous flag.
 */
package ru.renritec.dranevik.navigation.routers

fun interface SignInOtpRouter {
    fun toSignInOtpScreen(
        login: String,
        isContinuous: Boolean
    )
}
