/*
 * Serializable pair of nullable logo and description strings; unlike the confirmation fields,
 * neither has a default value.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActivationStatusAdditionalInfoResponse(
    val logo: String?,
    val description: String?,
)
