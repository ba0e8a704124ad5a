/*
 * Holds one playlist entry decoded from JSON by kotlinx.serialization, with each SerialName
 * linking a snake_case key to a camelCase property. Nested objects such as author, category, pg
 * rating and action reason decode through their own serializable types.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings every key listed must be present,
 * including product_id and stream_type, which may be null but not absent. Timestamps stay as raw
 * strings, and a duration or hits value outside the Int range fails decoding.
 */
@Serializable
public data class Result(
    @SerialName(value = "action_reason") val actionReason: ActionReason,
    @SerialName(value = "author") val author: Author,
    @SerialName(value = "category") val category: Category,
    @SerialName(value = "created_ts") val createdTs: String,
    @SerialName(value = "description") val description: String,
    @SerialName(value = "duration") val duration: Int,
    @SerialName(value = "embed_url") val embedUrl: String,
    @SerialName(value = "feed_name") val feedName: String,
    @SerialName(value = "feed_url") val feedUrl: String,
    @SerialName(value = "hits") val hits: Int,
    @SerialName(value = "id") val id: String,
    @SerialName(value = "is_adult") val isAdult: Boolean,
    @SerialName(value = "is_audio") val isAudio: Boolean,
    @SerialName(value = "is_deleted") val isDeleted: Boolean,
    @SerialName(value = "is_hidden") val isHidden: Boolean,
    @SerialName(value = "is_livestream") val isLivestream: Boolean,
    @SerialName(value = "is_locked") val isLocked: Boolean,
    @SerialName(value = "is_official") val isOfficial: Boolean,
    @SerialName(value = "is_original_content") val isOriginalContent: Boolean,
    @SerialName(value = "is_paid") val isPaid: Boolean,
    @SerialName(value = "kind_sign_for_user") val kindSignForUser: Boolean,
    @SerialName(value = "origin_type") val originType: String,
    @SerialName(value = "pg_rating") val pgRating: PgRating,
    @SerialName(value = "product_id") val productId: String?,
    @SerialName(value = "publication_ts") val publicationTs: String,
    @SerialName(value = "stream_type") val streamType: String?,
    @SerialName(value = "thumbnail_url") val thumbnailUrl: String,
    @SerialName(value = "title") val title: String,
    @SerialName(value = "video_url") val videoUrl: String
)
