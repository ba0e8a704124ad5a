/*
 * Defines the screens the subscription management popup can show; currently only Management, which
 * carries the product name, billing period text and next payment amount.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.managment

sealed class Screen {
    data class Management(
        val productName: String,
        val billingPeriodExpired: String,
        val nextPaymentValue: Float,
    ) : Screen()
}
