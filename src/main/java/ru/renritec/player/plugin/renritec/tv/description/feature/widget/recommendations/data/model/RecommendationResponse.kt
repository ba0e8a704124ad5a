/*
 * Describes one recommendation item decoded from JSON with kotlinx.serialization, where
 * @SerialName maps snake_case keys onto the Kotlin properties. Every top-level property is
 * nullable with a null default, so a missing key decodes to null instead of failing. An item may
 * carry its data directly or wrap another item of the same type under "video" or "object", and
 * isEmptyItem looks at both places.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecommendationResponse(
    val id: String? = null,
    val title: String? = null,
    @SerialName(value = "author")
    val author: Author? = null,
    @SerialName(value = "feed_name")
    val feedName: String? = null,
    @SerialName(value = "feed_url")
    val feedUrl: String? = null,
    @SerialName(value = "created_ts")
    val createdTs: String? = null,
    @SerialName(value = "publication_ts")
    val publicationTs: String? = null,
    val description: String? = null,
    val duration: Int? = null,
    val hits: Long? = null,
    val views: Long? = null,
    @SerialName(value = "is_adult")
    val isAdult: Boolean? = null,
    @SerialName(value = "is_hidden")
    val isHidden: Boolean? = null,
    @SerialName(value = "is_livestream")
    val isLivestream: Boolean? = null,
    @SerialName(value = "is_official")
    val isOfficial: Boolean? = null,
    @SerialName(value = "origin_type")
    val originType: String? = null,
    @SerialName(value = "thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerialName(value = "picture")
    val picture: String? = null,
    @SerialName(value = "video_url")
    val videoUrl: String? = null,
    @SerialName(value = "subscription_url")
    val subscriptionUrl: String? = null,
    @SerialName(value = "subscribers_count")
    val subscribersCount: Long? = null,
    @SerialName(value = "pg_rating")
    val ageRating: AgeRating? = null,
    val pepper: String? = null,
    @SerialName(value = "stream_type")
    val streamType: String? = null,
    @SerialName(value = "is_audio")
    val isAudio: Boolean? = null,

    @SerialName(value = "video")
    val videoRecommendationResponse: RecommendationResponse? = null,
    @SerialName(value = "object")
    val objectRecommendationResponse: RecommendationResponse? = null,

    val position: Int? = null,
) {

    // Takes the first non-null id from the item, then its "video" child, then its "object" child,
    // going only one level deep. For example, a null top-level id with video.id "42" gives false,
    // and all three null gives true.
    val isEmptyItem: Boolean get() {
        val itemId = id
            ?: videoRecommendationResponse?.id
            ?: objectRecommendationResponse?.id

        return itemId == null
    }

    // Decoded from the "pg_rating" key.
    @Serializable
    data class AgeRating(
        val age: Int? = null,
    )

    // Unlike the outer properties, these have no default values, so with the library's default
    // settings each key must be present in the JSON, though it may be null.
    @Serializable
    data class Author(
        @SerialName(value = "avatar_url")
        val avatarUrl: String?,
        val id: Int?,
        val name: String?,
        @SerialName(value = "site_url")
        val siteUrl: String?,
    )
}
