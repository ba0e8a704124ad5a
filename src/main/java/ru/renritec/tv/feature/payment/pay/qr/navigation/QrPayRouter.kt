/*
 * Declares the navigation actions the QR payment screen triggers: going to the payment status
 * check, closing its QR or full-screen fragment, and opening terms.
 */
package ru.renritec.tv.feature.payment.pay.qr.navigation

interface QrPayRouter {
    fun toStatusCheckScreen(
        productCode: String,
        isFromPlayer: Boolean = false,
        isRecover: Boolean = false,
        videoId: String
    )

    fun closeQrFragment()
    fun closeFullScreenFragment()

    fun openTerms(
        startDestination: String,
        isFromSubscription: Boolean,
    )
}
