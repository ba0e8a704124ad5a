/*
 * Serializable data class for upload state, progress and saved amount; every field is nullable and
 * defaults to null.
 */
package ru.renritec.rutubecore.data.models

import kotlinx.serialization.Serializable
import unnamed.qrc

@Serializable
data class UploadingVideoProgressResponse(
        @field:qrc("state")
        val state: String? = null,
        @field:qrc("progress")
        val progress: Float? = null,
        @field:qrc("saved")
        val saved: Long? = null
)
