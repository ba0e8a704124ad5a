/*
 * Decoded error envelope wrapping a required error object that carries the message.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeErrorResponse(
    val error: PromocodeErrorBody,
)
