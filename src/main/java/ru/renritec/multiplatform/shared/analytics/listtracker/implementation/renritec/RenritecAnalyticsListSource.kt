/*
 * Defines the fixed set of list sources that can be reported through AnalyticsListSource, each
 * variant holding the context that identifies one kind of list, such as screen slug, category,
 * position, channel, playlist or search query. Variants with parameters are data classes, so two
 * sources with equal fields compare equal; sources without parameters are data objects with a
 * single instance.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec

import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSource

/**
 * Because the hierarchy is sealed, a when over it can cover every variant without an else branch,
 * and adding a variant makes such checks incomplete.
 */
sealed class RenritecAnalyticsListSource : AnalyticsListSource {

    /**
     * Unlike TvChannel, TvShow, Category and Channel, the category here may be null.
     */
    data class Content(
        val screenSlug: String?,
        val categoryId: String?,
        val position: Int,
    ) : RenritecAnalyticsListSource()

    /**
     * The content list id is required, while the screen slug and element location may be absent.
     */
    data class ShortsRalratix(
        val screenSlug: String?,
        val position: Int,
        val contentListId: String,
        val eventElementLocation: String?,
    ) : RenritecAnalyticsListSource()

    data object TvBanner : RenritecAnalyticsListSource()

    data class TvChannel(
        val screenSlug: String?,
        val categoryId: String,
        val position: Int,
    ) : RenritecAnalyticsListSource()

    data class TvShow(
        val screenSlug: String?,
        val categoryId: String,
        val position: Int,
    ) : RenritecAnalyticsListSource()

    data class Category(
        val screenSlug: String?,
        val categoryId: String,
        val position: Int,
    ) : RenritecAnalyticsListSource()

    data class Channel(
        val screenSlug: String?,
        val categoryId: String,
        val position: Int,
    ) : RenritecAnalyticsListSource()

    /**
     * Shorts and regular history share one variant and are told apart only by this flag.
     */
    data class History(
        val isShortsScreen: Boolean,
    ) : RenritecAnalyticsListSource()

    data object LikedVideos : RenritecAnalyticsListSource()

    data class PlayList(
        val channelId: String,
        val playListId: String,
    ) : RenritecAnalyticsListSource()

    data object MyPlaylist : RenritecAnalyticsListSource()

    data class ChannelVideos(
        val channelId: String,
    ) : RenritecAnalyticsListSource()

    data class Selection(
        val screenSlug: String?,
        val contentListId: String,
    ) : RenritecAnalyticsListSource()

    data class Subscriptions(
        val screenSlug: String?,
    ) : RenritecAnalyticsListSource()

    data object SubscriptionChannels : RenritecAnalyticsListSource()

    data object Feature : RenritecAnalyticsListSource()

    data class SearchContent(
        val channelId: String?,
        val searchQuery: String?,
    ) : RenritecAnalyticsListSource()

    data class SearchRecommendationVideos(
        val searchQuery: String?
    ) : RenritecAnalyticsListSource()

    data class SearchChannels(
        val searchQuery: String?
    ) : RenritecAnalyticsListSource()

    data object ProfileNotifications : RenritecAnalyticsListSource()

    data object OwnVideos : RenritecAnalyticsListSource()

    /**
     * A plain class whose equals, hashCode and toString depend only on searchQuery, as a data
     * class's would.
     */
    class SearchTvChannels : RenritecAnalyticsListSource() {
        var searchQuery: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchTvChannels) return false
            return searchQuery == other.searchQuery
        }

        // A null query hashes to 0, so two instances with null queries compare equal and hash
        // alike.
        override fun hashCode(): Int = searchQuery?.hashCode() ?: 0

        override fun toString(): String = "SearchTvChannels(searchQuery=$searchQuery)"
    }
}
