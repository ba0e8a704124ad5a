/*
 * Holds a downloaded video's metadata as a kotlinx.serialization model, mapping snake_case JSON
 * keys to properties and reusing the rating and stat types from the play info and play options
 * providers.
 */
package ru.renritec.player.downloadmanager.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * Only properties with a null default may be missing from the JSON; if any other key is absent,
 * decoding throws. Timestamps stay as unparsed strings.
 */
@Serializable
data class DownloadedVideoInfoResult(
    @SerialName("video_id")
    val videoId: String,
    @SerialName("title")
    val title: String,
    @SerialName("description")
    val description: String? = null,
    @SerialName("author")
    val author: AuthorResult,
    @SerialName("is_official")
    val isOfficial: Boolean,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String,
    @SerialName("publication_ts")
    val publicationTs: String? = null,
    @SerialName("created_ts")
    val createdTs: String? = null,
    @SerialName("duration")
    val duration: Int,
    @SerialName("pg_rating")
    val pgRating: PlayInfo.Success.RatingInfo,
    @SerialName("m3u8")
    val m3u8: String,
    @SerialName("origin_type")
    val originType: String,
    @SerialName("is_hidden")
    val isHidden: Boolean? = null,
    @SerialName("is_licensed")
    val isLicensed: Boolean? = null,
    @SerialName("stat")
    val stat: List<PlayOptions.Video.VideoStat>,
    @SerialName("stat_api")
    val statApi: List<PlayOptions.Video.VideoStatApi>,
)
