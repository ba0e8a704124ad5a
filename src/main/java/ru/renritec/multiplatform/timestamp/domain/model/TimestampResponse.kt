/*
 * Holds the timestamp string read from the JSON field "datetime", defaulting to empty.
 */
package ru.renritec.multiplatform.timestamp.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimestampResponse(
    @SerialName("datetime")
    val timestamp: String = ""
)
