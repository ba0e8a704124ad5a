/*
 * Implements AuthDestinationRouter as a stateless singleton. Each navigation call, back included,
 * ignores its arguments and returns without doing anything.
 */
package ru.renritec.dranevik.screen.auth.core

import ru.renritec.dranevik.screen.auth.api.AuthDestinationRouter

/**
 * Роутер по умолчанию: все переходы — заглушки без действий.
 */
public object EmptyAuthDestinationRouter : AuthDestinationRouter {

    override fun toSignUpScreen(login: String?) {

    }

    /**
     * Arguments such as timeLeft, blockingMessage and isPromoAgreed exist only to match the
     * interface and are never read.
     */
    override fun toSignUpOtpScreen(
        login: String,
        timeLeft: Int?,
        blockingMessage: String?,
        isPromoAgreed: Boolean?
    ) {

    }

    override fun toPasswordScreen(
        login: String,
        isPasswordExist: Boolean,
        isOtpSupported: Boolean,
        isContinuous: Boolean
    ) {

    }

    override fun toLink(link: String, linkTitle: String) {
    }

    override fun back() {
    }
}
