/*
 * Promocode activation body where only the promocode is non-null; the nullable parts have no
 * defaults and must be passed explicitly.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActivationRequest(
    val confirmation: PromocodeActivationConfirmationRequest?,
    val paymentMethod: PromocodeActivationPaymentMethodRequest?,
    val shopId: String?,
    val promocode: String,
)
