/*
 * Router whose every navigation call does nothing and returns Unit; TvSignUpViewModel uses it as
 * its default router, so a model built without one never navigates.
 */
package ru.renritec.dranevik.screen.signup.core

import ru.renritec.dranevik.navigation.routers.LinkRouter
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter

internal object EmptySignUpDestinationRouter : SignUpDestinationRouter, LinkRouter {
    override fun toSignUpOtpScreen(login: String, timeLeft: Int?, blockingMessage: String?, isPromoAgreed: Boolean?) = Unit
    override fun toSignInScreen(login: String?, shouldAutologin: Boolean, isContinuous: Boolean) = Unit
    override fun toLink(link: String, linkTitle: String) = Unit
    override fun back() = Unit
}
