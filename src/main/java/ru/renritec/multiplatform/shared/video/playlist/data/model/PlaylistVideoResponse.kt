/*
 * Holds one playlist entry decoded by kotlinx.serialization from JSON, with snake_case keys mapped
 * through SerialName. Every top-level property is nullable and defaults to null, so a key missing
 * from the payload decodes to null instead of failing. An entry can nest another entry of the same
 * type under "video" or "object", and isEmptyItem looks for an id on the entry itself and one
 * level down.
 */
package ru.renritec.multiplatform.shared.video.playlist.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaylistVideoResponse(
    val id: String? = null,
    val title: String? = null,
    val author: Author? = null,

    @SerialName("feed_name")
    val feedName: String? = null,

    @SerialName("feed_url")
    val feedUrl: String? = null,

    @SerialName("created_ts")
    val createdTs: String? = null,

    @SerialName("publication_ts")
    val publicationTs: String? = null,

    val description: String? = null,
    val duration: Int? = null,
    val hits: Long? = null,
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

    @SerialName("stream_type")
    val streamType: String? = null,

    @SerialName("is_audio")
    val isAudio: Boolean? = null,

    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,

    val picture: String? = null,

    @SerialName("video_url")
    val videoUrl: String? = null,

    @SerialName("subscription_url")
    val subscriptionUrl: String? = null,

    @SerialName("subscribers_count")
    val subscribersCount: Long? = null,

    @SerialName("pg_rating")
    val ageRating: AgeRating? = null,

    val pepper: String? = null,

    @SerialName("video")
    val videoPlaylistVideoResponse: PlaylistVideoResponse? = null,

    @SerialName("object")
    val objectPlaylistVideoResponse: PlaylistVideoResponse? = null,

    val unavailable: Boolean? = null,
) {
    // Unlike the outer class, these properties have no defaults, so under the default Json
    // configuration each key must be present, though its value may be null.
    @Serializable
    data class Author(
        val id: Int?,
        val name: String?,

        @SerialName("site_url")
        val siteUrl: String?,

        @SerialName("avatar_url")
        val avatarUrl: String?,
    )

    // Read from the "pg_rating" key. Because age defaults to null, an empty object {} still
    // decodes.
    @Serializable
    data class AgeRating(
        val age: Int? = null,
    )

    // An item is empty when neither it nor its nested video/object carries an id.
    fun isEmptyItem(): Boolean {
        /**
         * The Elvis chain takes the first non-null id in the order own, video, object, and goes
         * only one level deep. For example, with id null and video.id "a", the chain yields "a"
         * and the result is false.
         */
        return (id ?: videoPlaylistVideoResponse?.id ?: objectPlaylistVideoResponse?.id) == null
    }
}
