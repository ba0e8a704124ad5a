package ru.renritec.multiplatform.shared.skipintroandtitles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.CueOptions
import unnamed.SkipAction

@Serializable
data class ProgressResponse(
    val strategy: String? = null,
    @SerialName("duration_ms")
    val durationMs: Int? = null
) {
    /**
     * The strategy text, null included, goes to SkipAction.fromString as is, and durationMs passes
     * through unchanged.
     */
    fun toModel(): CueOptions {
        return CueOptions(
            strategy = SkipAction.fromString(strategy),
            durationMs = durationMs
        )
    }
}
