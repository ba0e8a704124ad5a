package ru.renritec.main.navigation.args

import java.io.Serializable

/**
 * The subscription the management popup opens with (written from its view model, which reads these
 * four values).
 */
data class SubscriptionManagementArgs(
    val productCode: String,
    val productName: String,
    val billingPeriodExpired: String,
    val nextPaymentValue: Float,
) : Serializable
