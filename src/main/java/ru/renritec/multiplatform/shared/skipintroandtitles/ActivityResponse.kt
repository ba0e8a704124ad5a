/*
 * Maps a snake_case JSON activity annotation to an Annotation model, matching the type strings
 * against enum raw values.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that leaves a key out still decodes.
 */
@Serializable
internal data class ActivityResponse(
    @SerialName("annotation_id") val annotationId: String? = null,
    @SerialName("annotation_type") val annotationType: String? = null,
    @SerialName("activity_id") val activityId: String? = null,
    @SerialName("activity_type") val activityType: String? = null,
    val params: ParamsResponse? = null
) {
    /**
     * A type string that is null or matches no raw value becomes a null type instead of failing.
     */
    fun toModel(): Annotation {
        return Annotation(
            annotationId = annotationId,
            annotationType = AnnotationType.entries.firstOrNull { it.raw == annotationType },
            activityId = activityId,
            activityType = ActivityType.entries.firstOrNull { it.raw == activityType },
            params = params?.toModel()
        )
    }
}
