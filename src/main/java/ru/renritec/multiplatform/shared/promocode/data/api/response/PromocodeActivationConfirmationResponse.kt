/*
 * Serializable holder for an activation confirmation's URL and data; both are optional and default
 * to null when missing.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActivationConfirmationResponse(
    val confirmationUrl: String? = null,
    val confirmationData: String? = null,
)
