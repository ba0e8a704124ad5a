/*
 * Events reported while a payment runs: a QR pay link, success, cancellation, or a failure with
 * its cause.
 */
package ru.renritec.tv.feature.payment.pay.domain.domain

sealed interface PayEvent {
    data class Link(val qrPayLink: String) : PayEvent
    data object Success : PayEvent
    data object Cancel : PayEvent
    data class Error(val error: Throwable) : PayEvent
}
