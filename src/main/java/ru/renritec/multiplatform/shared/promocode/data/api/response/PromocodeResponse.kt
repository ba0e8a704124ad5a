/*
 * Wraps one required result; having no default, decoding fails when that key is missing.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PromocodeResponse(
    val result: PromocodeResultResponse,
)
