package ru.renritec.common.showcase.data.model.resource

import annotations.EventBusHolder
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.renritec.common.showcase.data.model.RtGenre
import ru.renritec.common.showcase.data.model.RtType
import ru.renritec.common.showcase.data.model.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState

@EventBusHolder
class RtResourceResult(
    @field:SerializedName("target") val target: String?,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("view_url") val viewUrl: String?,
    @field:SerializedName("video_url") val videoUrl: String?,
    @field:SerializedName("origin_type") val originType: String?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("width") val width: Int?,
    @field:SerializedName("created_ts") val createdTs: String?,
    @field:SerializedName("publication_ts") val publicationTs: String?,
    @field:SerializedName("no_style") val noStyle: String?,
    @field:SerializedName("pepper") val pepper: String?,
    @field:SerializedName("schedule") var schedule: List<ScheduleItem>?,
    @field:SerializedName("product") val product: Int?,
    @field:SerializedName("product_id") val productId: Int?,
    @field:SerializedName("type") val type: RtType?,
    @field:SerializedName("position") val position: Int?,
    @field:SerializedName("duration") val duration: Int?,
    @field:SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @field:SerializedName("picture") val picture: String?,
    @field:SerializedName("picture_light") val pictureLight: String?,
    @field:SerializedName("picture_dark") val pictureDark: String?,
    @field:SerializedName("video_count") val videoCount: Long?,
    @field:SerializedName("subscribers_count") val subscribersCount: Long?,
    @field:SerializedName("subscription_url") val subscriptionUrl: String?,
    @field:SerializedName("subscription_type") val subscriptionType: String?,
    @field:SerializedName("labels") val labels: List<String>?,
    @field:SerializedName("author") val author: RtResourceAuthor?,
    @field:SerializedName("stream_type") val streamType: String?,
    @field:SerializedName("views") val views: Long?,
    @field:SerializedName("object") val `object`: RtResourceResult?,
    @field:SerializedName("age") val age: String?,
    @field:SerializedName("video") val video: RtResourceResult?,
    @field:SerializedName("video_id") val videoId: String?,
    @field:SerializedName("track_id") val trackId: Int?,
    @field:SerializedName("pg_rating") val pgRating: RtAgeRatingResponse?,
    @field:SerializedName("view_id") val viewId: String?,
    @field:SerializedName("thumbnail") val thumbnail: String?,
    @field:SerializedName("watch_ttl") val watchTtl: Long?,
    @field:SerializedName("pack_offer") val packOffer: RtMarketOffer?,
    @field:SerializedName("purchase_ttl") val purchaseTtl: Long?,
    @field:SerializedName("renewable") val renewable: Boolean?,
    @field:SerializedName("purchased") val purchased: Boolean?,
    @field:SerializedName("payment_method") val paymentMethod: String?,
    @field:SerializedName("poster_url") val posterUrl: String?,
    @field:SerializedName("genres") val genres: List<RtGenre>?,
    @field:SerializedName("year_start") val yearStart: String?,
    @field:SerializedName("icon") val icon: String?,
    @field:SerializedName("videos_count") val videosCount: Long?,
    @field:SerializedName("feed_url") val feedUrl: String?,
    @field:SerializedName("unavailable") val unavailable: Boolean?
) : Serializable {

    // feedUrl outranks the author's siteUrl.
    val siteUrl: String?
        get() = feedUrl ?: author?.siteUrl

    // Blank names are skipped here, unlike resourseTitle, where a non-null blank object name still
    // wins over title.
    val resourceName: String?
        get() = `object`?.name.takeUnless { it.isNullOrBlank() } ?: name.takeUnless { it.isNullOrBlank() }

    val resourceIcon: String?
        get() = `object`?.icon.takeUnless { it.isNullOrBlank() } ?: icon.takeUnless { it.isNullOrBlank() }

    val resourseTitle: String?
        get() = `object`?.name ?: title

    val resourseAge: String?
        get() = `object`?.age ?: age

    /**
     * Идентификатор видео
     */
    val suitableVideoId: String?
        get() = video?.id ?: `object`?.id ?: id

    // Publication timestamps at all three levels are tried before any creation timestamp.
    val suitablePublicationTs: String?
        get() = publicationTs ?: video?.publicationTs ?: `object`?.publicationTs ?: createdTs ?: video?.createdTs ?: `object`?.createdTs

    val suitableVideoUrl: String?
        get() = videoUrl ?: video?.videoUrl ?: `object`?.videoUrl

    // Nested object is tried before video here, the reverse of suitableStreamType and
    // suitableVideoUrl.
    val suitableOriginType: String?
        get() = originType ?: `object`?.originType ?: video?.originType

    val suitableStreamType: String?
        get() = streamType ?: video?.streamType ?: `object`?.streamType

    val suitableSubscriptionUrl: String?
        get() = subscriptionUrl ?: `object`?.subscriptionUrl ?: video?.subscriptionUrl

    val videoHidden: String?
        get() = pepper

    val videoDuration: Int?
        get() = duration ?: video?.duration ?: `object`?.duration

    // Thumbnails at every level outrank any picture, and the nested video outranks the nested
    // object, which outranks this item. Each candidate goes through takeIfNotEmpty before the next
    // is tried.
    val videoThumbnailUrl: String?
        get() = video?.thumbnailUrl?.takeIfNotEmpty()
            ?: `object`?.thumbnailUrl?.takeIfNotEmpty()
            ?: thumbnailUrl?.takeIfNotEmpty()
            ?: video?.picture?.takeIfNotEmpty()
            ?: `object`?.picture?.takeIfNotEmpty()
            ?: picture?.takeIfNotEmpty()


    // Unlike videoThumbnailUrl, icon is tried before this item's own picture.
    val videoPicture: String?
        get() = video?.picture?.takeIfNotEmpty()
            ?: `object`?.picture?.takeIfNotEmpty()
            ?: icon?.takeIfNotEmpty()
            ?: picture?.takeIfNotEmpty()
            ?: thumbnail?.takeIfNotEmpty()

    // Only a null title moves on to the next level.
    val videoTitle: String?
        get() = video?.getFormattedTitle() ?: `object`?.getFormattedTitle() ?: this.getFormattedTitle()

    // Часть пути target после «video/» до следующего «/»
    val tvBannerVideoId: String?
        get() = target
            ?.substringAfter("video/")
            ?.takeIf { it.isNotEmpty() }
            ?.substringBefore("/")


    // Missing position counts as 0 and missing duration as 1. Example: position 30, duration 120
    // gives 0.25; with no duration any position of 1 or more gives 1. Negative results clamp to 0.
    val progress: Float
        get() = (
            (position?.toFloat() ?: 0f) / (videoDuration?.toFloat() ?: 1f)
        ).coerceIn(minimumValue = 0f, maximumValue = 1f)

    val pgRatingLabelText: String?
        get() {
            // The first label, when present, outranks any age rating. An empty list falls through
            // to the rating.
            return labels?.firstOrNull() ?: getPgRatingText() ?: video?.getPgRatingText()
        }

    val purchaseState: RtMarketPurchaseState
        get() = RtMarketPurchaseState(renewable, purchased, purchaseTtl)

    val movieGenres: List<RtGenre>?
        get() = `object`?.genres ?: video?.genres ?: genres

    // The same allowZero goes to every level. The first non-null parse result wins: nested object,
    // then video, then this item.
    fun getPgRatingText(allowZero: Boolean = false): String? =
        `object`?.pgRating?.parsePgRating(allowZero)
            ?: video?.pgRating?.parsePgRating(allowZero)
            ?: pgRating?.parsePgRating(allowZero)
}
