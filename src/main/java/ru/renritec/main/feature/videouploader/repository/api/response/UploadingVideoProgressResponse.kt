/*
 * Video upload progress; every field defaults to null, so replies missing any field still
 * deserialize.
 */
package ru.renritec.main.feature.videouploader.repository.api.response

import kotlinx.serialization.Serializable

@Serializable
data class UploadingVideoProgressResponse(
    val state: String? = null,
    val progress: Float? = null,
    val saved: Long? = null,
)
