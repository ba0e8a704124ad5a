/*
 * Deserializable icon entry; every field defaults to null, so absent keys decode without error.
 */
package ru.renritec.multiplatform.shared.payment.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentFormAdvantageIconResponse(
    val sort: Int? = null,
    val header: String? = null,
    val imageUrl: String? = null,
)
