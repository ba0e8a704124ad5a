/*
 * Response to deleting a video; id defaults to null when absent.
 */
package ru.renritec.main.feature.videouploader.repository.api.response

import kotlinx.serialization.Serializable

@Serializable
data class DeleteVideoResponse(
    val id: String? = null
)
