package ru.renritec.multiplatform.shared.skipintroandtitles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgressResponse(
    val strategy: String? = null,
    @SerialName("duration_ms")
    val durationMs: Int? = null
) {
    /**
     * The strategy text, null included, goes to Strategy.fromString as is, and durationMs passes
     * through unchanged.
     */
    fun toModel(): Progress {
        return Progress(
            strategy = Strategy.fromString(strategy),
            durationMs = durationMs
        )
    }
}
