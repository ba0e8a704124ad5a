/*
 * Holds the serializable model of one video recommendation as returned in JSON. Every field is
 * nullable with a null default, so partial payloads still decode. An item can nest another of the
 * same type under "video" or "object", and isEmptyItem looks one level into those to decide
 * whether the item has an id.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The recursive "video" and "object" properties let the same shape hold a bare item or a wrapped
 * one.
 */
@Serializable
internal data class VideoRecommendationResponse(
    @SerialName("id")
    val id: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("author")
    val author: Author? = null,
    @SerialName("feed_name")
    val feedName: String? = null,
    @SerialName("feed_url")
    val feedUrl: String? = null,
    @SerialName("created_ts")
    val createdTs: String? = null,
    @SerialName("publication_ts")
    val publicationTs: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("duration")
    val duration: Int? = null,
    @SerialName("hits")
    val hits: Long? = null,
    @SerialName("views")
    val views: Long? = null,
    @SerialName("is_adult")
    val isAdult: Boolean? = null,
    @SerialName("is_hidden")
    val isHidden: Boolean? = null,
    @SerialName("is_livestream")
    val isLivestream: Boolean? = null,
    @SerialName("is_official")
    val isOfficial: Boolean? = null,
    @SerialName("origin_type")
    val originType: String? = null,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerialName("picture")
    val picture: String? = null,
    @SerialName("video_url")
    val videoUrl: String? = null,
    @SerialName("subscription_url")
    val subscriptionUrl: String? = null,
    @SerialName("subscribers_count")
    val subscribersCount: Long? = null,
    @SerialName("pg_rating")
    val ageRating: AgeRating? = null,
    @SerialName("pepper")
    val pepper: String? = null,
    @SerialName("stream_type")
    val streamType: String? = null,
    @SerialName("is_audio")
    val isAudio: Boolean? = null,
    @SerialName("video")
    val videoRecommendationResponse: VideoRecommendationResponse? = null,
    @SerialName("object")
    val objectVideoRecommendationResponse: VideoRecommendationResponse? = null
) {

    // An item is empty when neither it nor its nested video/object carries an id.
    fun isEmptyItem(): Boolean {
        // The elvis chain takes the first non-null id in order: own, then video, then object. For
        // example, own id null and video id "42" gives "42", so the item is not empty. Nesting
        // deeper than one level is not inspected.
        return (id
            ?: videoRecommendationResponse?.id
            ?: objectVideoRecommendationResponse?.id) == null
    }

    // Unlike the outer class, these properties have no defaults, so kotlinx.serialization requires
    // each key unless the Json configuration relaxes this.
    @Serializable
    internal data class Author(
        @SerialName("avatar_url")
        val avatarUrl: String?,
        @SerialName("id")
        val id: Int?,
        @SerialName("name")
        val name: String?,
        @SerialName("site_url")
        val siteUrl: String?
    )

    // Maps the "pg_rating" object; a missing "age" key decodes to null.
    @Serializable
    internal data class AgeRating(
        @SerialName("age")
        val age: Int? = null,
    )

}
