/*
 * Plain serializable record tying a video id to request and timing fields, every one of them
 * nullable.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models

import kotlinx.serialization.Serializable

/**
 * Fields have no default values, so decoding needs each key present, though its value may be null.
 */
@Serializable
data class StatData(
    val videoId: String?,
    val body: String?,
    val count: Int?,
    val delay: Double?,
    val evType: String?,
    val method: String?,
    val name: String?,
    val start: Double?,
    val urlTemplate: String?,
)
