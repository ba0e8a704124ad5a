/*
 * Decoded payload with an optional rejection description; a missing key yields null.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PromocodeRejectionReasonResponse(
    val description: String? = null,
)
