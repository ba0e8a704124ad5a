package ru.renritec.multiplatform.shared.skipintroandtitles

import kotlinx.serialization.Serializable
import unnamed.SkipCue

@Serializable
internal data class SkipIntroAndTitlesResponse(
    val activities: List<ActivityResponse>? = null,
) {

    /**
     * A missing or null activities list yields an empty list, never null.
     */
    fun toModel(): List<SkipCue> {
        return activities?.map {
            it.toModel()
        } ?: emptyList()
    }
}
