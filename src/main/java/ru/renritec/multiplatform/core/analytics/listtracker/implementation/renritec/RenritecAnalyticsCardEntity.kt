/*
 * Defines the analytics payloads for cards shown in lists. Each variant of this sealed,
 * serializable interface carries the card's position in its list plus the identifiers for one kind
 * of card, with JSON keys fixed by SerialName. Because the interface is sealed and serializable,
 * kotlinx.serialization can encode any variant polymorphically, tagging it with a class
 * discriminator so decoding picks the matching subclass.
 */
package ru.renritec.multiplatform.core.analytics.listtracker.implementation.renritec

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.analytics.core.ContentType
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsCardEntity

@Serializable
sealed interface RenritecAnalyticsCardEntity : AnalyticsCardEntity {
    /**
     * Every variant overrides this under the key content_in_list_position, so consumers can read
     * the position without knowing the card kind.
     */
    val position: Int

    @Serializable
    data class Channel(
        @SerialName("content_in_list_position")
        override val position: Int,
        @SerialName("channel_id")
        val channelId: String,
    ) : RenritecAnalyticsCardEntity

    @Serializable
    data class Category(
        @SerialName("content_in_list_position")
        override val position: Int,
        @SerialName("content_category_id")
        val categoryId: String,
        @SerialName("content_subcategory_id")
        val subCategoryId: String?,
    ) : RenritecAnalyticsCardEntity

    @Serializable
    data class TvShow(
        @SerialName("content_in_list_position")
        override val position: Int,
        @SerialName("channel_id")
        val tvShowId: String,
    ) : RenritecAnalyticsCardEntity

    @Serializable
    data class TvChannel(
        @SerialName("content_in_list_position")
        override val position: Int,
        @SerialName("channel_id")
        val channelId: String,
    ) : RenritecAnalyticsCardEntity

    @Serializable
    data class Content(
        @SerialName("content_in_list_position")
        override val position: Int,
        @SerialName("content_id")
        val contentId: String,
        @SerialName("content_type")
        val contentType: ContentType?
    ) : RenritecAnalyticsCardEntity

    /**
     * Identifies the card by a playlist id rather than a content id; the content type is nullable,
     * so it can be left unset.
     */
    @Serializable
    data class ContentRalratix(
        @SerialName("content_in_list_position")
        override val position: Int,
        @SerialName("content_playlist_id")
        val contentPlaylistId: String,
        @SerialName("content_type")
        val contentType: ContentType?
    ) : RenritecAnalyticsCardEntity
}
