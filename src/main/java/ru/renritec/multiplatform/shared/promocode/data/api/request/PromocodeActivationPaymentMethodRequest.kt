/*
 * Serializable payment-method block for promocode activation; every field defaults to null, so any
 * of them can be left out when building it.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActivationPaymentMethodRequest(
    val type: String? = null,
    val token: String? = null,
    val paymentMethodId: String? = null,
)
