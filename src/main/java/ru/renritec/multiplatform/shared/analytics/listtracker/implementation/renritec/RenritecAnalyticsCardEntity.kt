/*
 * Describes each kind of card in a tracked list as a serializable analytics payload, with one data
 * class per card kind under a sealed interface that also implements AnalyticsCardEntity. Every
 * variant carries its list position under the same key, content_in_list_position, plus the
 * identifiers for that kind under snake_case keys set by SerialName. Because the interface is
 * sealed and Serializable, kotlinx.serialization can encode a value typed as the interface
 * polymorphically, adding a class discriminator that tells the variants apart.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.analytics.core.ContentType
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsCardEntity

/**
 * Variants with identical fields, such as Channel and TvChannel, produce the same keys, so only
 * the polymorphic discriminator distinguishes them.
 */
@Serializable
public sealed interface RenritecAnalyticsCardEntity : AnalyticsCardEntity {

    @Serializable
    public data class Category(
        @SerialName("content_in_list_position")
        val position: Int,
        @SerialName("content_category_id")
        val categoryId: String?,
        @SerialName("content_subcategory_id")
        val subCategoryId: String,
    ) : RenritecAnalyticsCardEntity

    @Serializable
    public data class Channel(
        @SerialName("content_in_list_position")
        val position: Int,
        @SerialName("channel_id")
        val channelId: String,
    ) : RenritecAnalyticsCardEntity

    @Serializable
    public data class Content(
        @SerialName("content_in_list_position")
        val position: Int,
        @SerialName("content_id")
        val contentId: String,
        @SerialName("content_type")
        val contentType: ContentType?,
    ) : RenritecAnalyticsCardEntity

    @Serializable
    public data class ContentRalratix(
        @SerialName("content_in_list_position")
        val position: Int,
        @SerialName("content_playlist_id")
        val contentPlaylistId: String,
        @SerialName("content_type")
        val contentType: ContentType?,
    ) : RenritecAnalyticsCardEntity

    @Serializable
    public data class MyPlaylist(
        @SerialName("content_in_list_position")
        val position: Int,
        @SerialName("content_playlist_id")
        val contentPlaylistId: String,
    ) : RenritecAnalyticsCardEntity

    /**
     * Unlike Content, contentType here is a plain String rather than ContentType, and the card
     * also sends a link as event_element_link.
     */
    @Serializable
    public data class TvBanner(
        @SerialName("content_in_list_position")
        val position: Int,
        @SerialName("content_id")
        val contentId: String,
        @SerialName("content_type")
        val contentType: String,
        @SerialName("event_element_link")
        val eventElementLink: String,
    ) : RenritecAnalyticsCardEntity

    @Serializable
    public data class TvChannel(
        @SerialName("content_in_list_position")
        val position: Int,
        @SerialName("channel_id")
        val channelId: String,
    ) : RenritecAnalyticsCardEntity

    /**
     * The show identifier is written under the channel_id key, the same key that Channel and
     * TvChannel use for their ids.
     */
    @Serializable
    public data class TvShow(
        @SerialName("content_in_list_position")
        val position: Int,
        @SerialName("channel_id")
        val tvShowId: String,
    ) : RenritecAnalyticsCardEntity
}
