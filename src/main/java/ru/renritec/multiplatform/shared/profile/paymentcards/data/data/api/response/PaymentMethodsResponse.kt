/*
 * Decodes a payload's payment method list; a missing results key yields null, not an empty list.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    val results: List<PaymentMethodResult>? = null,
)
