/*
 * Declares the navigation the phone binding screen can request: back, finish and opening a link
 * come from the inherited routers, and it adds a move to OTP entry.
 */
package ru.renritec.dranevik.screen.phonebinding.api

import ru.renritec.dranevik.navigation.routers.BackRouter
import ru.renritec.dranevik.navigation.routers.FinishRouter
import ru.renritec.dranevik.navigation.routers.LinkRouter

/**
 * Only the login is required; the other OTP parameters default to null.
 */
interface PhoneBindingDestinationRouter : BackRouter, FinishRouter, LinkRouter {
    /**
     * Переход на экран ввода OTP (логин + password)
     */
    fun toPhoneBindingOtp(
        login: String,
        timeLeft: Int? = null,
        blockingMessage: String? = null,
        isPromoAgreed: Boolean? = null,
    )
}
