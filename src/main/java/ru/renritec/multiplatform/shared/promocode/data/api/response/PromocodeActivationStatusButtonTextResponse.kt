/*
 * Models one button text from a promocode activation status payload; description may be JSON null.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActivationStatusButtonTextResponse(
    @SerialName("description")
    val description: String?,
)
