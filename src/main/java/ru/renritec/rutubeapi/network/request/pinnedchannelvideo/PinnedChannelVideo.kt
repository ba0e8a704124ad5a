/*
 * Holds one video record for kotlinx.serialization to decode from or encode to JSON. Each property
 * is bound to a snake_case key through SerialName. Nested objects such as the author, category and
 * rating use their own serializable types.
 */
package ru.renritec.rutubeapi.network.request.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so kotlinx.serialization treats each key as
 * optional: a JSON object missing, for example, "title" still decodes, with title set to null,
 * instead of failing. Timestamps such as createdTs and publicationTs stay raw strings and are
 * never parsed here. Note that subscriptionProductCodes reads the key
 * "common_subscription_product_codes", not a key matching its property name. Changing a SerialName
 * changes the wire key.
 */
@Serializable
data class PinnedChannelVideo(
    @SerialName("action_reason") val actionReason: PinnedChannelActionReason? = null,
    @SerialName("author") val author: PinnedChannelAuthor? = null,
    @SerialName("category") val category: PinnedChannelCategory? = null,
    @SerialName("created_ts") val createdTs: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("duration") val duration: Int? = null,
    @SerialName("embed_url") val embedUrl: String? = null,
    @SerialName("feed_name") val feedName: String? = null,
    @SerialName("feed_url") val feedUrl: String? = null,
    @SerialName("has_high_quality") val hasHighQuality: Boolean? = null,
    @SerialName("hits") val hits: Long? = null,
    @SerialName("html") val html: String? = null,
    @SerialName("id") val id: String? = null,
    @SerialName("is_adult") val isAdult: Boolean? = null,
    @SerialName("is_audio") val isAudio: Boolean? = null,
    @SerialName("is_classic") val isClassic: Boolean? = null,
    @SerialName("is_club") val isClub: Boolean? = null,
    @SerialName("is_deleted") val isDeleted: Boolean? = null,
    @SerialName("is_hidden") val isHidden: Boolean? = null,
    @SerialName("is_licensed") val isLicensed: Boolean? = null,
    @SerialName("is_livestream") val isLivestream: Boolean? = null,
    @SerialName("is_official") val isOfficial: Boolean? = null,
    @SerialName("is_original_content") val isOriginalContent: Boolean? = null,
    @SerialName("is_original_sticker_2x2") val isOriginalSticker2x2: Boolean? = null,
    @SerialName("is_paid") val isPaid: Boolean? = null,
    @SerialName("kind_sign_for_user") val kindSignForUser: Boolean? = null,
    @SerialName("last_update_ts") val lastUpdateTs: String? = null,
    @SerialName("origin_type") val originType: String? = null,
    @SerialName("pg_rating") val pgRating: PinnedChannelPgRating? = null,
    @SerialName("picture_url") val pictureUrl: String? = null,
    @SerialName("preview_url") val previewUrl: String? = null,
    @SerialName("publication_ts") val publicationTs: String? = null,
    @SerialName("source_url") val sourceUrl: String? = null,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("track_id") val trackId: Int? = null,
    @SerialName("video_url") val videoUrl: String? = null,
    @SerialName("common_subscription_product_codes") val subscriptionProductCodes: List<String>? = null
)
