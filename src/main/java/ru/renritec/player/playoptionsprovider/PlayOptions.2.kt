package ru.renritec.player.playoptionsprovider

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

@Serializable(with = PlayOptionsSerializer::class)
sealed interface PlayOptions : Parcelable {

    /**
     * Заглушка режима воспроизведения
     */
    @Parcelize
    @Serializable
    data class Stub(
        val id: Long? = null,
        val name: String? = null,
        @SerialName("type")
        val detailType: String? = null,
        val image: String? = null,
        val url: String? = null,
        val languages: List<OptionsLanguage>? = null,
        @SerialName("product_codes")
        val productCodes: List<String>? = null,
        @SerialName("failed_video_id")
        val failedVideoId: String? = null,
        @SerialName("http_status_code")
        val httpStatusCode: Int? = null
    ) : PlayOptions {

        @Parcelize
        @Serializable
        data class OptionsLanguage(
            val lang: String? = null,
            val title: String? = null,
            val subtitle: String? = null,
            val description: String? = null,
            @SerialName("url_title")
            val urlTitle: String? = null
        ) : Parcelable

        /**
         * Derived values are skipped on parcel and rebuilt from the constructor fields when the
         * object is recreated.
         */
        @IgnoredOnParcel
        private val firstLanguage = languages?.firstOrNull()

        @IgnoredOnParcel
        private val firstProductCode = productCodes?.firstOrNull()

        // For subscriptions the language is only used when both its title and subtitle are filled
        @IgnoredOnParcel
        val title: String = if (detailType == TYPE_COMMON_SUBSCRIPTION) {
            firstLanguage
                ?.takeIf { !it.title.isNullOrBlank() && !it.subtitle.isNullOrBlank() }
                ?.title
                .orEmpty()
        } else {
            firstLanguage?.title.orEmpty()
        }

        /**
         * This is empty when failedVideoId is null, so callers never get null.
         */
        @IgnoredOnParcel
        val videoId: String = failedVideoId.orEmpty()

        @IgnoredOnParcel
        val subtitle: String = if (detailType == TYPE_COMMON_SUBSCRIPTION) {
            // This uses the same rule as the title. For subscriptions, subtitle stays empty unless
            // both title and subtitle are filled. Otherwise it comes from description, not
            // subtitle.
            firstLanguage
                ?.takeIf { !it.title.isNullOrBlank() && !it.subtitle.isNullOrBlank() }
                ?.subtitle
                .orEmpty()
        } else {
            firstLanguage?.description.orEmpty()
        }

        /**
         * Order matters: the first matching branch wins. Subscription stubs never reach the name
         * checks. A stub with both "tillstart" and "startdate" in its description becomes
         * TimerByTillStart.
         */
        @IgnoredOnParcel
        val type: StubType = when {
            detailType == TYPE_COMMON_SUBSCRIPTION && !firstProductCode.isNullOrBlank() ->
                StubType.PaidSubscriptionContent
            // This branch is reached by a subscription stub whose first product code is missing or
            // blank.
            detailType == TYPE_COMMON_SUBSCRIPTION -> StubType.NoSubscription
            name == "default_does_not_exists_video" -> StubType.VideoNotFound
            name == "age_restrictions_18" -> StubType.AgeRestriction
            name == "stream_access_fail" -> StubType.UserBlock
            name == "stream_yet_finished" || id == 289L -> StubType.StreamEnded
            // The match is case-sensitive, so "TillStart" does not count.
            firstLanguage?.description?.contains("tillstart", false) == true -> StubType.TimerByTillStart
            firstLanguage?.description?.contains("startdate", false) == true -> StubType.TimerByStartDate
            else -> StubType.Unknown
        }
    }

    /**
     * A missing id decodes to 0, and a missing is_adult decodes to false.
     */
    @Parcelize
    @Serializable
    data class Video(
        val id: Int = 0,
        val author: Author? = null,
        @SerialName("is_adult")
        val isAdult: Boolean = false,
        val videoId: String? = null,
        val drmToken: String? = null,
        val description: String? = null,
        val liveStreams: LiveStreams? = null,
        val streamType: String? = null,
        val thumbnailUrl: String? = null,
        val title: String? = null,
        val videoBalancer: VideoBalancer? = null,
        val captions: List<Caption>? = null,
        val tv: Tv? = null,
        val hasVideo: Boolean? = null,
        val fts: Long? = null,
        val duration: Long? = null,
        val yast: String? = null,
        val yastLiveOnline: String? = null,
        val referer: String? = null,
        val viewer: Long? = null,
        val viewId: String? = null,
        val tags: List<Tag>? = null,
        val stats: List<VideoStat>? = null,

        @SerialName("stats_api")
        val statsApi: List<VideoStatApi>? = null,
        val category: Category? = null,
        @SerialName("views_history")
        val viewsHistory: String? = null,
        @SerialName("remote_origin_type")
        val remoteOriginType: String? = null,
        @SerialName("http_status_code")
        val httpStatusCode: Int? = null,
        /**
         * Реклама с бэкенда
         */
        val advert: AdSdkAdvertResponseDto? = null
    ) : PlayOptions {

        @Parcelize
        @Serializable
        data class Category(
            val adult: Boolean? = null,
            val category: String? = null,
            @SerialName("category_id")
            val categoryId: Long = 0L,
            val description: String? = null,
            val form: String? = null,
            val hidden: Boolean? = null,
            val id: Int = 0,
            val name: String? = null,
            val order: Int = 0
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Author(
            val avatarUrl: String? = null,
            val id: Int = 0,
            val isDeleted: Boolean = false,
            val isVerified: Boolean = false,
            val isOfficial: Boolean = false,
            val name: String? = null,
            val privacy: String? = null,
            val vkId: Long? = null,
            val partnerId: String? = null,
            val vtb24: Long? = null,
            val isTvHeadline: Boolean = false
        ) : Parcelable

        @Parcelize
        @Serializable
        data class VideoBalancer(
            val default: String? = null,
            val m3u8: String? = null,
            val rgb24: String? = null,
            val rgb24Low: String? = null, @SerialName("rgb24-low") private val _rgb24Low: String? = null,
            val rgb24Lowest: String? = null, @SerialName("rgb24-lowest") private val _rgb24Lowest: String? = null,
            val hls24: String? = null,
            val hls24Low: String? = null, @SerialName("hls24-low") private val _hls24Low: String? = null,
            val hls24Lowest: String? = null, @SerialName("hls24-lowest") private val _hls24Lowest: String? = null,
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Tag(
            val id: Long? = null,
            val name: String? = null
        ) : Parcelable

        /**
         * Missing URLs decode to empty strings, not null.
         */
        @Parcelize
        @Serializable
        data class VideoStat(
            val url: String = "",
            @SerialName("raw_url")
            val rawUrl: String = "",
            val type: String? = null
        ) : Parcelable

        @Parcelize
        @Serializable
        data class VideoStatApi(
            @SerialName("source_drop_rate")
            val sourceDropRate: Double? = null
        ) : Parcelable
    }

    companion object {
        /**
         * This is false for a null receiver, for stubs, and for any streamType other than exactly
         * "live".
         */
        fun PlayOptions?.isLive(): Boolean =
            this is Video && streamType == "live"

        const val TYPE_COMMON_SUBSCRIPTION = "common_subscription"
    }
}
