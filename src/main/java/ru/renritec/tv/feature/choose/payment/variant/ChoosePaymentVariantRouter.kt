/*
 * Declares the navigation calls made by the payment-variant screen: closing it, opening terms by a
 * document code, and going to QR or card payment with the product and tariff codes and the player
 * and recover flags.
 */
package ru.renritec.tv.feature.choose.payment.variant

interface ChoosePaymentVariantRouter {

    fun closeChoosePaymentVariant(isFromPlayer: Boolean)
    fun onTermsClick(productCode: String)
    fun toQrPayScreen(
        title: String, subtitle: String, productCode: String,
        tariffCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String
    )

    fun toCardPayScreen(
        productCode: String, tariffCode: String, paymentMethodId: String,
        isFromPlayer: Boolean, isRecover: Boolean, videoId: String
    )
}
