/*
 * Serializable request body holding only the product code to recover.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class RecoverySubscriptionRequest(
    val productCode: String
)
