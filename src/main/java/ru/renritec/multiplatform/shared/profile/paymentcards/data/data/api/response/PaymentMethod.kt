/*
 * Serializable payment method type and id; either field decodes to null when absent.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod(
    val type: String? = null,
    val id: String? = null,
)
