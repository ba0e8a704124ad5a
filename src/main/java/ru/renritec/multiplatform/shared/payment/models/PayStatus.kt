/*
 * Pairs a payment's Status with its QR link.
 */
package ru.renritec.multiplatform.shared.payment.models

data class PayStatus(
    val status : Status,
    val qrLink : String,
)
