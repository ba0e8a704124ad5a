/*
 * Serializable confirmation block for promocode activation, holding the required return URL.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActivationConfirmationRequest(
    val returnUrl: String,
)
