/*
 * Serializable result for one video that says whether persistence is allowed, read from video_id
 * and is_persistence_allowed.
 */
package ru.renritec.main.feature.downloadedvideos.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PersistenceCheckResult(
    @SerialName("video_id")
    val videoId: String,
    @SerialName("is_persistence_allowed")
    val isPersistenceAllowed: Boolean,
)
