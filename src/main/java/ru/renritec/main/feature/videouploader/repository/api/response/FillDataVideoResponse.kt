/*
 * Response to filling video data; id defaults to null when absent.
 */
package ru.renritec.main.feature.videouploader.repository.api.response

import kotlinx.serialization.Serializable

@Serializable
data class FillDataVideoResponse(
    val id: String? = null
)
