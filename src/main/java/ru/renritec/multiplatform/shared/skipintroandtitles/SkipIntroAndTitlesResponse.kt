/*
 * Deserializes a response and maps its optional activities to a list of Annotation models.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

import kotlinx.serialization.Serializable

@Serializable
internal data class SkipIntroAndTitlesResponse(
    val activities: List<ActivityResponse>? = null,
) {

    /**
     * A missing (null) activities list yields an empty list, never null.
     */
    fun toModel(): List<Annotation> {
        return activities?.map {
            it.toModel()
        } ?: emptyList()
    }
}
