/*
 * Serializable upload metadata; title, description, category and flags are required, while
 * thumbnail URL, duration and size are nullable but have no defaults, so each must still be passed
 * explicitly when constructing.
 */
package ru.renritec.main.feature.videouploader.api

import kotlinx.serialization.Serializable

@Serializable
data class UploadVideoInfo(
    val title: String,
    val description: String,
    val categoryId: Int,
    val categoryName: String,
    val isAdult: Boolean,
    val isHidden: Boolean,
    val thumbnailUrl: String?,
    val duration: Long?,
    val size: Long?
)
