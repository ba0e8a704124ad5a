/*
 * Holds two mutable payment-context flags, both false until set; setIsFromPlayer only assigns
 * isFromPlayer.
 */
package ru.renritec.tv.feature.common

internal class PaymentContextControllerImpl : PaymentContextController {
    override var isFromPlayer: Boolean = false

    override var isFromSubscriptionPayment: Boolean = false

    override fun setIsFromPlayer(flag: Boolean) {
        isFromPlayer = flag
    }
}
