/*
 * Maps each payment method to the string code stored in its type.
 */
package ru.renritec.tv.feature.payment.pay.domain

internal enum class PaymentTypes(val type: String) {
    SBP("sbp"),
    CARD("bank_card")
}
