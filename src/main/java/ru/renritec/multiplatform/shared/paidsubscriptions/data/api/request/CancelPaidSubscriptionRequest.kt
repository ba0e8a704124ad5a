/*
 * Serializable request body holding only the product code to cancel.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class CancelPaidSubscriptionRequest(
    val productCode: String
)
