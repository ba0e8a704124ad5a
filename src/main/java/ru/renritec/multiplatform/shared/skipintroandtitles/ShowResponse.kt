package ru.renritec.multiplatform.shared.skipintroandtitles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShowResponse(
    val strategy: String? = null,
    @SerialName("target_position_ms")
    val targetPositionMs: Int? = null,
    @SerialName("start_position_ms")
    val startPositionMs: Int? = null,
    @SerialName("end_position_ms")
    val endPositionMs: Int? = null
) {
    /**
     * Start and end positions pass through unchanged in milliseconds and may be null; the strategy
     * text, null included, goes to Strategy.fromString.
     */
    fun toModel(): Show {
        return Show(
            strategy = Strategy.fromString(strategy),
            startPositionMs = startPositionMs,
            endPositionMs = endPositionMs,
        )
    }
}
