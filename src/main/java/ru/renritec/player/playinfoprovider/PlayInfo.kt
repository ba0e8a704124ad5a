/*
 * Models the video information for the player as one of two serializable results, and the PlayInfo
 * interface is encoded and decoded through PlayInfoSerializer. Success carries a descriptive
 * record mapped from snake_case JSON keys, with nested types for author, age rating, category,
 * properties, action reason and video meta info. Failed carries only an identifier, a pepper
 * value, an access-denied flag and an optional HTTP error code. Success also derives a typed
 * origin from the raw origin string when it is constructed.
 */
package ru.renritec.player.playinfoprovider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.renritec.player.playinfoprovider.serializer.PlayInfoSerializer
import ru.renritec.multiplatform.shared.video.entity.OriginType

/**
 * Информация о видео
 */
@Serializable(with = PlayInfoSerializer::class)
interface PlayInfo {
    /**
     * Every property except isOfficial defaults to null, so a response that omits a key still
     * decodes and the value reads as null. isOfficial defaults to false instead.
     */
    @Serializable
    data class Success(
        val id: String? = null,

        @SerialName("product_id")
        val productId: Long? = null,

        @SerialName("track_id")
        val trackId: Int? = null,

        val episode: Long? = null,
        val season: Long? = null,

        val title: String? = null,

        @SerialName("author")
        val authorInfo: AuthorInfo? = null,

        @SerialName("pg_rating")
        val ratingInfo: RatingInfo? = null,

        @SerialName("feed_url")
        val feedUrl: String? = null,

        @SerialName("feed_name")
        val feedName: String? = null,

        @SerialName("feed_subscribers_count")
        val feedSubscribersCount: Long? = null,

        @SerialName("subscribers_count")
        val subscribersCount: Long? = null,

        @SerialName("feed_subscription_url")
        val feedSubscriptionUrl: String? = null,

        @SerialName("subscription_url")
        val subscriptionUrl: String? = null,
        @SerialName("origin_type")
        val remoteOriginType: String? = null,

        @SerialName("is_livestream")
        val isLivestream: Boolean? = null,

        @SerialName("is_audio")
        val isAudio: Boolean? = null,

        @SerialName("stream_type")
        val streamType: String? = null,

        @SerialName("is_official")
        val isOfficial: Boolean = false,

        @SerialName("action_reason")
        val actionReason: ActionReason? = null,

        @SerialName("description_editors")
        val descriptionEditors: String? = null,

        val description: String? = null,

        @SerialName("short_description")
        val descriptionShort: String? = null,

        val hits: Long? = null,

        @SerialName("publication_ts")
        val publicationTs: String? = null,

        @SerialName("comments_count")
        val commentsCount: Int? = null,

        val category: PlayTrackInfoCategory? = null,

        @SerialName("club_params")
        val clubParams: String? = null,

        @SerialName("tv_show_id")
        val tvShowId: Int? = null,

        @SerialName("is_paid")
        val isPaid: Boolean? = null,

        @SerialName("video_url")
        val videoUrl: String? = null,

        @SerialName("thumbnail_url")
        val thumbnailUrl: String? = null,

        @SerialName("is_adult")
        val isAdult: Boolean? = null,

        val duration: Int? = null,

        @SerialName("created_ts")
        val createdTs: String? = null,

        @SerialName("hide_chat")
        val isChatHide: Boolean? = null,

        @SerialName("hide_likes")
        val isLikesHide: Boolean? = null,

        @SerialName("hide_dislikes")
        val isDislikesHide: Boolean? = null,

        @SerialName("hide_comments")
        val isCommentsHide: Boolean? = null,

        @SerialName("future_publication")
        val futurePublication: String? = null,

        val properties: Properties? = null,

        @SerialName("metainfoVideo")
        val metaInfoVideo: MetaInfoVideo? = null,
    ) : PlayInfo {

        // Computed from remoteOriginType in the class body and excluded from serialization, so it
        // is never read from or written to JSON. Because copy() runs the primary constructor
        // again, a copy with a new remoteOriginType gets a recomputed originType.
        @Transient
        val originType: OriginType = OriginType.fromRemoteOriginType(remoteOriginType)

        @Serializable
        data class PlayTrackInfoCategory(
            val id: Int? = null,
            val name: String? = null,
        )

        // genres and countries are non-null lists without defaults, so a metainfoVideo object
        // missing either key fails to decode. contentTvs may be absent.
        @Serializable
        data class MetaInfoVideo(
            val genres: List<String>,
            val countries: List<String>,

            @SerialName("contenttvs")
            val contentTvs: ContentTvs? = null,

        )

        // year is nullable but has no default value, unlike the neighbouring nested types.
        @Serializable
        data class ContentTvs(
            val year: String?,
        )

        // isAllowedOffline falls back to false rather than null when the key is missing. The other
        // fields are optional.
        @Serializable
        data class AuthorInfo(
            val id: Int? = null,

            val name: String? = null,

            @SerialName("site_url")
            val siteUrl: String? = null,

            @SerialName("is_allowed_offline")
            val isAllowedOffline: Boolean = false,

            @SerialName("avatar_url")
            val avatarUrl: String? = null,
        )

        // Holds only the donation flag, which is read from is_donate_allowed and stays null when
        // that key is absent.
        @Serializable
        data class Properties(@SerialName("is_donate_allowed") val isDonateAllowed: Boolean? = null)

        // Age rating data decoded from the pg_rating object. Both the age and the logo are
        // optional.
        @Serializable
        data class RatingInfo(val age: Int? = null, val logo: String? = null)

        // Decoded from action_reason, with both the id and the name optional.
        @Serializable
        data class ActionReason(val id: Long? = null, val name: String? = null)
    }

    /**
     * Unlike Success, id, pepper and isAccessDenied have no defaults and must be present. Only
     * httpErrorCode may be omitted.
     */
    @Serializable
    data class Failed(
        val id: String,
        val pepper: String,
        @SerialName("is_access_denied")
        val isAccessDenied: Boolean,
        @SerialName("http_error_code")
        val httpErrorCode: Int? = null,
    ) : PlayInfo

    /**
     * An empty companion object gives the interface a receiver, so extension functions can be
     * declared on PlayInfo.Companion.
     */
    companion object
}
