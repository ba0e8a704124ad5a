/*
 * Decoded error body whose message field is required and non-null.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeErrorBody(
    val message: String,
)
