/*
 * Implements PasswordDestinationRouter with every navigation method doing nothing and returning
 * Unit, so its calls have no effect.
 */
package ru.renritec.dranevik.screen.password.api

internal object EmptyPasswordDestinationRouter : PasswordDestinationRouter {
    override fun finish() = Unit
    override fun toRestorePassword(login: String) = Unit
    override fun toSignInOtpScreen(login: String, isContinuous: Boolean) = Unit
    override fun back() = Unit
}
