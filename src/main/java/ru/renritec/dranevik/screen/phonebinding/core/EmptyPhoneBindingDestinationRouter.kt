/*
 * Implements the phone binding router with every navigation call returning immediately. It can be
 * passed wherever a router is required but navigation must have no effect.
 */
package ru.renritec.dranevik.screen.phonebinding.core

import ru.renritec.dranevik.navigation.routers.LinkRouter
import ru.renritec.dranevik.screen.phonebinding.api.PhoneBindingDestinationRouter

object EmptyPhoneBindingDestinationRouter : PhoneBindingDestinationRouter, LinkRouter {
    override fun toPhoneBindingOtp(
        login: String,
        timeLeft: Int?,
        blockingMessage: String?,
        isPromoAgreed: Boolean?,
    ) {
    }

    override fun back() {
    }

    override fun finish() {
    }

    override fun toLink(link: String, linkTitle: String) {
    }
}
