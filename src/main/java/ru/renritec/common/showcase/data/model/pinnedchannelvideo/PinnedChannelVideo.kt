/*
 * Models one pinned channel video as a kotlinx.serialization data class, so a JSON object can be
 * decoded into it and encoded back. Each JSON key is bound to a property by @SerialName. The
 * action reason, author, category and age rating are nested objects. Timestamps stay as raw
 * strings and are not parsed here.
 */
package ru.renritec.common.showcase.data.model.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.showcase.data.model.pinnedchannelvideo.PinnedChannelActionReason
import ru.renritec.showcase.data.model.pinnedchannelvideo.PinnedChannelAuthor

@Serializable
public data class PinnedChannelVideo(
    @SerialName("action_reason") public val actionReason: PinnedChannelActionReason? = null,
    @SerialName("author") public val author: PinnedChannelAuthor? = null,
    @SerialName("category") public val category: PinnedChannelCategory? = null,
    @SerialName("created_ts") public val createdTs: String? = null,
    @SerialName("description") public val description: String? = null,
    @SerialName("duration") public val duration: Int? = null,
    @SerialName("embed_url") public val embedUrl: String? = null,
    @SerialName("feed_name") public val feedName: String? = null,
    @SerialName("feed_url") public val feedUrl: String? = null,
    @SerialName("has_high_quality") public val hasHighQuality: Boolean? = null,
    @SerialName("hits") public val hits: Long? = null,
    @SerialName("html") public val html: String? = null,
    @SerialName("id") public val id: String? = null,
    @SerialName("is_adult") public val isAdult: Boolean? = null,
    @SerialName("is_audio") public val isAudio: Boolean? = null,
    @SerialName("is_classic") public val isClassic: Boolean? = null,
    @SerialName("is_club") public val isClub: Boolean? = null,
    @SerialName("is_deleted") public val isDeleted: Boolean? = null,
    @SerialName("is_hidden") public val isHidden: Boolean? = null,
    @SerialName("is_licensed") public val isLicensed: Boolean? = null,
    @SerialName("is_livestream") public val isLivestream: Boolean? = null,
    @SerialName("is_official") public val isOfficial: Boolean? = null,
    @SerialName("is_original_content") public val isOriginalContent: Boolean? = null,
    @SerialName("is_original_sticker_2x2") public val isOriginalSticker2x2: Boolean? = null,
    @SerialName("is_paid") public val isPaid: Boolean? = null,
    @SerialName("kind_sign_for_user") public val kindSignForUser: Boolean? = null,
    @SerialName("last_update_ts") public val lastUpdateTs: String? = null,
    @SerialName("origin_type") public val originType: String? = null,
    @SerialName("pg_rating") public val pgRating: PinnedChannelPgRating? = null,
    @SerialName("picture_url") public val pictureUrl: String? = null,
    @SerialName("preview_url") public val previewUrl: String? = null,
    @SerialName("publication_ts") public val publicationTs: String? = null,
    @SerialName("source_url") public val sourceUrl: String? = null,
    @SerialName("thumbnail_url") public val thumbnailUrl: String? = null,
    @SerialName("title") public val title: String? = null,
    @SerialName("track_id") public val trackId: Int? = null,
    @SerialName("video_url") public val videoUrl: String? = null,
    @SerialName("common_subscription_product_codes") public val subscriptionProductCodes: List<String>? = null,
)
