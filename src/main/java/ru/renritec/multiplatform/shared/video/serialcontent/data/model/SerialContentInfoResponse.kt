package ru.renritec.multiplatform.shared.video.serialcontent.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация о сериале
 *
 * @param currentSeason номер текущего сезона
 * @param seasons сезоны
 */
@Serializable
data class SerialContentInfoResponse(
    @SerialName("current_season")
    val currentSeason: Int,
    @SerialName("results")
    val seasons: List<SeasonResponse>,
) {

    /**
     * A season lacking "total_videos" decodes with null; "number" has no default, so it must be
     * present.
     */
    @Serializable
    data class SeasonResponse(
        val number: Int,
        @SerialName("total_videos")
        val totalVideos: Int? = null,
    )
}
