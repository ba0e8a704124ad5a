/*
 * Maps each payment method kind to the string code it carries as its type.
 */
package ru.renritec.app.manager.analytics.subscriptionPayment

enum class PaymentMethodType(val type: String) {
    CARD("karta"),
    CARD_SBP("karta_sbp"),
    SBP_QR("sbp_qr"),
}
