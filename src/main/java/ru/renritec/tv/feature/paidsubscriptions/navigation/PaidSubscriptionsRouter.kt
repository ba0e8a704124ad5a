/*
 * Navigation contract for the paid subscriptions feature. It covers the payment variant screen,
 * status check, QR payment, phone binding, the cancel alert, card deletion, the showcase and going
 * back.
 */
package ru.renritec.tv.feature.paidsubscriptions.navigation

import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew

interface PaidSubscriptionsRouter {
    /**
     * isFromPlayer defaults to false and videoId has a default, so callers outside the player can
     * leave out both.
     */
    fun toChoosePaymentVariantScreen(
        qrTitle: String,
        subtitle: String,
        qrPaySubtitle: String,
        productCode: String,
        tariffCode: String,
        isFromPlayer: Boolean = false,
        videoId: String = ""
    )

    /**
     * Unlike the payment variant screen, isFromPlayer and isRecover have no defaults here and must
     * always be passed.
     */
    fun toStatusCheckScreen(
        productCode: String,
        isFromPlayer: Boolean,
        isRecover: Boolean,
        videoId: String = ""
    )

    fun toQrPayScreen(
        title: String,
        subtitle: String,
        productCode: String,
        tariffCode: String,
        isFromPlayer: Boolean,
        isRecover: Boolean,
        videoId: String = ""
    )

    fun toPhoneBindingScreen(subscription: PaidSubscriptionNew)

    fun toCancelsubscriptionAlert(text: String)

    fun toDeleteCardScreen(screenTag: String)

    fun toVijuShowcase()

    fun back()
}
