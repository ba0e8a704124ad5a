/*
 * Holds one serial item decoded from JSON with kotlinx.serialization, mapping snake_case keys to
 * properties and nesting the age rating as its own object.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when id, title, duration, episode, is_livestream or pg_rating is absent; the
 * other keys fall back to null.
 */
@Serializable
data class SerialContentItemResponse(
    @SerialName("id")
    val videoId: String,

    @SerialName("title")
    val videoTitle: String,

    @SerialName("is_adult")
    val isAdult: Boolean? = null,

    @SerialName("view_position")
    val viewPositionSec: Long? = null,

    @SerialName("duration")
    val videoDurationSec: Long,

    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerialName("episode")
    val episodeNumber: Int,

    @SerialName("season")
    val seasonNumber: Int? = null,

    @SerialName("is_livestream")
    val isLivestream: Boolean,

    @SerialName("pg_rating")
    val ageRating: AgeRating,

    @SerialName("common_subscription_product_codes")
    val subscriptionProductCodes: List<String>? = null,
) {
    /**
     * An empty pg_rating object decodes with age null.
     */
    @Serializable
    data class AgeRating(
        @SerialName("age")
        val age: Int? = null,
    )
}
