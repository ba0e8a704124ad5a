/*
 * Describes a single video statistics record that kotlinx.serialization can encode and decode;
 * every field is nullable.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so each constructor call must pass all seven values, even if
 * null.
 */
@Serializable
data class StatApiData(
    val videoId: String?,
    val count: Int?,
    val delay: Double?,
    val evType: String?,
    val methodStr: String?,
    val name: String?,
    val start: Double?,
)
