/*
 * Combines the sign-up OTP, password, link and back router contracts into one navigation interface
 * and adds a move to sign-up.
 */
package ru.renritec.dranevik.screen.auth.api

import ru.renritec.dranevik.navigation.routers.BackRouter
import ru.renritec.dranevik.navigation.routers.LinkRouter
import ru.renritec.dranevik.navigation.routers.PasswordRouter
import ru.renritec.dranevik.navigation.routers.SignUpOtpRouter

interface AuthDestinationRouter :
    SignUpOtpRouter,
    PasswordRouter,
    LinkRouter,
    BackRouter {
    /**
     * Accepts a nullable login, so callers may open sign-up without one.
     */
    fun toSignUpScreen(login: String?)
}
