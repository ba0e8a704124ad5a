/*
 * Sign-up navigation contract: the inherited OTP, back and link routes plus a sign-in jump whose
 * arguments all default.
 */
package ru.renritec.dranevik.screen.signup.api

import ru.renritec.dranevik.navigation.routers.BackRouter
import ru.renritec.dranevik.navigation.routers.LinkRouter
import ru.renritec.dranevik.navigation.routers.SignUpOtpRouter

interface SignUpDestinationRouter : SignUpOtpRouter, BackRouter, LinkRouter {
    fun toSignInScreen(login: String? = null, shouldAutologin: Boolean = false, isContinuous: Boolean = false)
}
