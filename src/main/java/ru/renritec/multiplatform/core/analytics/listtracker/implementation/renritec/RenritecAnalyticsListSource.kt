/*
 * Describes, as a closed set of values, the kind of list an analytics event came from, together
 * with the identifiers that locate that list. Variants with parameters are data classes, so two
 * sources with the same fields compare equal and hash alike. Variants with no parameters are
 * singleton objects. Because the hierarchy is sealed, a `when` over it can cover every variant
 * without an else branch.
 */
package ru.renritec.multiplatform.core.analytics.listtracker.implementation.renritec

import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListSource

/**
 * Internal visibility keeps these variants inside the module, while other code works through the
 * AnalyticsListSource interface.
 */
internal sealed class RenritecAnalyticsListSource : AnalyticsListSource {
    data class Content(
        val screenSlug: String?,
        val categoryId: String,
        val position: Int,
    ) : RenritecAnalyticsListSource()

    data class Channel(
        val screenSlug: String?,
        val categoryId: String,
        val position: Int,
    ) : RenritecAnalyticsListSource()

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

    /**
     * Unlike the category-based variants, this one carries no position and is identified by
     * contentListId.
     */
    data class Selection(
        val screenSlug: String?,
        val contentListId: String,
    ) : RenritecAnalyticsListSource()

    /**
     * Objects hold no fields, so each of these sources exists as a single shared instance.
     */
    object Feature : RenritecAnalyticsListSource()

    object Subscriptions : RenritecAnalyticsListSource()

    object History : RenritecAnalyticsListSource()

    data class PlaylistVideos(
        val screenSlug: String?,
        val playListId: String,
    ) : RenritecAnalyticsListSource()

    data class ChannelVideos(
        val channelId: String,
    ) : RenritecAnalyticsListSource()

    object OwnVideos : RenritecAnalyticsListSource()

    data class VideoRecommendations(
        val videoId: String,
    ) : RenritecAnalyticsListSource()

    /**
     * channelId is nullable, so this source can be built without any channel.
     */
    data class SearchContent(
        val channelId: String?,
    ) : RenritecAnalyticsListSource()

    object SearchChannels : RenritecAnalyticsListSource()

    /**
     * This is the only variant that carries eventElementLocation, alongside both a position and a
     * list id.
     */
    data class ShortsRalratix(
        val screenSlug: String?,
        val position: Int,
        val contentListId: String,
        val eventElementLocation: String?,
    ) : RenritecAnalyticsListSource()

    /**
     * This variant takes a channelId and a playListId but no screenSlug, unlike PlaylistVideos.
     */
    data class PlayList(
        val channelId: String,
        val playListId: String,
    ) : RenritecAnalyticsListSource()
}
