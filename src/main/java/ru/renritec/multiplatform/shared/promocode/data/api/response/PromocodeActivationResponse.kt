/*
 * Internal wrapper that deserializes the single required result object of an activation response.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PromocodeActivationResponse(
    val result: PromocodeActivationResultResponse,
)
