package ru.renritec.tv.feature.common

/**
 * Holds whether the payment flow was opened from the player, read later by payment screens.
 */
interface PaymentContextController {
    val isFromPlayer: Boolean

    fun setIsFromPlayer(flag: Boolean)

    /** Set by the Router while the subscription payment flow runs, cleared when the player shows. */
    var isFromSubscriptionPayment: Boolean
}
