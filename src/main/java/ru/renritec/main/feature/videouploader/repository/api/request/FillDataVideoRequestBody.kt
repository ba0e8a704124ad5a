/*
 * Request body that fills in an uploaded video's metadata; the two flags are serialized under
 * snake_case keys.
 */
package ru.renritec.main.feature.videouploader.repository.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FillDataVideoRequestBody(
    val category: String,
    val title: String,
    val description: String,
    @SerialName("is_hidden")
    val isHidden: Boolean,
    @SerialName("is_adult")
    val isAdult: Boolean? = null,
)
