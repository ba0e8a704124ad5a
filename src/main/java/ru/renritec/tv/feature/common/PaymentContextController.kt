package ru.renritec.tv.feature.common

/**
 * Holds whether the payment flow was opened from the player, read later by payment screens.
 */
interface PaymentContextController {
    val isFromPlayer: Boolean

    fun setIsFromPlayer(flag: Boolean)
}
