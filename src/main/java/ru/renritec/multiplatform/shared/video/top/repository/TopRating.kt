/*
 * Decodes a JSON object whose required Boolean field value becomes isSet.
 */
package ru.renritec.multiplatform.shared.video.top.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopRating(
    @SerialName("value")
    val isSet: Boolean,
)
