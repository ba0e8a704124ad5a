/*
 * Serializable request body holding only the product code to turn off.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class TurnOffSubscriptionRequest(
    val productCode: String
)
