/*
 * Top-level activation status wrapper; result is non-nullable with no default, so the JSON must
 * supply it.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PromocodeActivationStatusResponse(
    @SerialName("result")
    val result: PromocodeActivationStatusResultResponse
)
