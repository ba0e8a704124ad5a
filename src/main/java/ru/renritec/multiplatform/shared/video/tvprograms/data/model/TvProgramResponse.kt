/*
 * Describes the JSON shape of one TV program for kotlinx.serialization: program metadata plus a
 * schedule grouped by date, each date holding timed broadcast items.
 */
package ru.renritec.multiplatform.shared.video.tvprograms.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of these properties has a default, so decoding fails if any of these keys is missing;
 * SerialName maps the snake_case JSON keys.
 */
@Serializable
internal data class TvProgramResponse(
    val id: String,
    val title: String,
    @SerialName("thumbnail_url") val thumbnailUrl: String,
    @SerialName("video_url") val videoUrl: String,
    @SerialName("is_livestream") val isLivestream: Boolean,
    @SerialName("action_reason") val actionReason: ActionReason,
    val schedule: List<Schedule>
) {
    @Serializable
    data class ActionReason(
        val name: String
    )

    @Serializable
    data class Schedule(
        @SerialName("program_date") val programDate: String,
        val items: List<TranslationSchedule>
    )

    @Serializable
    data class TranslationSchedule(
        val title: String,
        val start: String,
        val stop: String,
        val description: String,
        val video: ScheduledVideo? = null,
        @SerialName("age_rating") val ageRating: String,
        @SerialName("ext_categories") val extCategories: List<ExtCategories>
    )

    @Serializable
    data class ExtCategories(
        val name: String
    )

    /**
     * Every field is nullable with a default, so even an empty object decodes.
     */
    @Serializable
    data class ScheduledVideo(
        @SerialName("id") val id: String? = null,
        @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
        @SerialName("video_url") val videoUrl: String? = null
    )
}
