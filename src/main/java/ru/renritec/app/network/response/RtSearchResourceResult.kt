/*
 * Holds one search result item decoded from JSON by kotlinx.serialization, with snake_case keys
 * such as "videos_count" mapped to camelCase properties through @SerialName. Every property has a
 * default, so a key absent from the payload decodes to that default rather than failing.
 * Timestamps, URLs other than the thumbnail, and type codes are kept as raw strings with no
 * parsing here, while the author, age rating, action reason, thumbnail and movie metadata decode
 * through their own types.
 */
package ru.renritec.app.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.showcase.data.model.resource.RtResourceMovieMeta
import ru.renritec.showcase.data.model.video.RtActionReason

/**
 * isHidden is the only non-nullable property and defaults to false, so {"id":"1"} yields id "1",
 * title null, isHidden false. With default Json settings, an explicit "is_hidden": null fails
 * decoding instead of falling back to false.
 */
@Serializable
data class RtSearchResourceResult(
    val id: String? = null,

    @SerialName("content_type")
    val contentType: String? = null,

    val title: String? = null,

    @SerialName("videos_count")
    val videosCount: Long? = null,

    @SerialName("created_ts")
    val createdTs: String? = null,

    @SerialName("last_modified_ts")
    val lastModifiedTs: String? = null,

    @SerialName("thumbnail_url")
    val thumbnailImageUrl: ImageUrl? = null,

    @SerialName("video_url")
    val videoUrl: String? = null,

    val author: RtResourceAuthor? = null,

    @SerialName("is_official")
    val isOfficial: Boolean? = null,

    @SerialName("kind_sign_for_user")
    val kindSignForUser: Boolean? = null,

    val hits: Long? = null,

    @SerialName("action_reason")
    val actionReason: RtActionReason? = null,

    val duration: Int? = null,

    @SerialName("embed_url")
    val embedUrl: String? = null,

    @SerialName("feed_name")
    val feedName: String? = null,

    @SerialName("feed_url")
    val feedUrl: String? = null,

    @SerialName("is_adult")
    val isAdult: Boolean? = null,

    @SerialName("is_audio")
    val isAudio: Boolean? = null,

    @SerialName("is_hidden")
    val isHidden: Boolean = false,

    @SerialName("is_livestream")
    val isLivestream: Boolean? = null,

    @SerialName("is_paid")
    val isPaid: Boolean? = null,

    @SerialName("origin_type")
    val originType: String? = null,

    @SerialName("pg_rating")
    val pgRating: RtAgeRatingResponse? = null,

    @SerialName("product_id")
    val productId: Int? = null,

    @SerialName("publication_ts")
    val publicationTs: String? = null,

    @SerialName("stream_type")
    val streamType: String? = null,

    @SerialName("common_subscription_product_codes")
    val commonSubscriptionProductCodes: List<String>? = null,

    val description: String? = null,

    @SerialName("movie_meta")
    val movieMeta: RtResourceMovieMeta? = null
)
