/*
 * Functional interface that opens the password screen for a login, taking three boolean flags.
 */
package ru.renritec.dranevik.navigation.routers

fun interface PasswordRouter {
    fun toPasswordScreen(
        login: String,
        isPasswordExist: Boolean,
        isOtpSupported: Boolean,
        isContinuous: Boolean
    )
}
