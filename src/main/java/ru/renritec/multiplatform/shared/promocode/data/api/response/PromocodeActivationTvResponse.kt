/*
 * Serializable response body that holds a TV promocode activation result under the key result.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActivationTvResponse(
    val result: PromocodeActivationResultResponse,
)
