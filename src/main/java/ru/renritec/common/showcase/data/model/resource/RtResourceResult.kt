package ru.renritec.common.showcase.data.model.resource

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

import ru.renritec.showcase.data.model.RTCountry
import ru.renritec.showcase.data.model.RtGenre
import ru.renritec.showcase.data.model.RtType
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.showcase.data.model.schedule.ScheduleItem
import ru.renritec.showcase.data.model.video.RtActionReason
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.rutubeapi.network.request.feed.Button
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState
import ru.renritec.rutubeapi.network.utils.formatHtml

@kotlinx.serialization.Serializable
data class RtResourceResult constructor(
    @SerializedName("target") val target: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("absolute_url") val absoluteUrl: String? = null,
    @SerializedName("view_url") val viewUrl: String? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("origin_type") val originType: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("embed_url") val embedUrl: String? = null,
    @SerializedName("feed_name") val feedName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("created_ts") val createdTs: String? = null,
    @SerializedName("publication_ts") val publicationTs: String? = null,
    @SerializedName("bgcolor") val bgcolor: String? = null,
    @SerializedName("no_style") val noStyle: String? = null,
    @SerializedName("counter_url") val counterUrl: String? = null,
    @SerializedName("is_hidden") val isHidden: Boolean = false,
    @SerializedName("pepper") val pepper: String? = null,
    @SerializedName("is_livestream") val isLivestream: Boolean? = null,
    @SerializedName("schedule") var schedule: List<ScheduleItem>? = null,
    @SerializedName("product") val product: Int? = null,
    @SerializedName("product_id") val productId: Int? = null,
    @SerializedName("type") val type: RtType? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("picture") val picture: String? = null,
    @SerializedName("picture_light") val pictureLight: String? = null,
    @SerializedName("picture_dark") val pictureDark: String? = null,
    @SerializedName("video_count") val videoCount: Long? = null,
    @SerializedName("subscribers_count") val subscribersCount: Long? = null,
    @SerializedName("feed_subscribers_count") val feedSubscribersCount: Long? = null,
    @SerializedName("can_subscribe") val canSubscribe: Boolean? = null,
    @SerializedName("subscription_url") val subscriptionUrl: String? = null,
    @SerializedName("subscription_type") val subscriptionType: String? = null,
    @SerializedName("labels") val labels: List<String>? = null,
    @SerializedName("author") val author: RtResourceAuthor? = null,
    @SerializedName("hits") var hits: Long? = null,
    @SerializedName("is_audio") val isAudio: Boolean? = null,
    @SerializedName("stream_type") val streamType: String? = null,
    @SerializedName("views") val views: Long? = null,
    @SerializedName("object") val `object`: RtResourceResult? = null,
    @SerializedName("age") val age: String? = null,
    @SerializedName("video") val video: RtResourceResult? = null,
    @SerializedName("video_id") val videoId: String? = null,
    @SerializedName("track_id") val trackId: Int? = null,
    @SerializedName("is_adult") val isAdult: Boolean? = null,
    @SerializedName("pg_rating") val pgRating: RtAgeRatingResponse? = null,
    @SerializedName("view_id") val viewId: String? = null,
    @SerializedName("extra_params") val extraParams: RtFeedExtraParams? = null,
    @SerializedName("is_club") val isClub: Boolean? = null,
    @SerializedName("is_classic") val isClassic: Boolean? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("watch_ttl") val watchTtl: Long? = null,
    @SerializedName("pack_offer") val packOffer: RtMarketOffer? = null,
    @SerializedName("purchase_ttl") val purchaseTtl: Long? = null,
    @SerializedName("images") val images: List<RtProductImage>? = null,
    @SerializedName("renewable") val renewable: Boolean? = null,
    @SerializedName("purchased") val purchased: Boolean? = null,
    @SerializedName("payment_method") val paymentMethod: String? = null,
    @SerializedName("poster_url") val posterUrl: String? = null,
    @SerializedName("genres") val genres: List<RtGenre>? = null,
    @SerializedName("year_start") val yearStart: String? = null,
    @SerializedName("countries") val countries: List<RTCountry>? = null,
    @SerializedName("catalog_picture") val catalogPicture: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("is_official") val isOfficial: Boolean? = null,
    @SerializedName("last_updated_ts") val lastUpdatedTs: String? = null,
    @SerializedName("last_visit_ts") var lastVisitTs: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("is_paid") val isPaid: Boolean? = null,
    @SerializedName("videos_count") val videosCount: Long? = null,
    @SerializedName("last_modified_ts") var lastModifiedTs: String? = null,
    @SerializedName("modified") val modified: String? = null,
    @SerializedName("kind_sign_for_user") val kindSignForUser: Boolean? = null,
    @SerializedName("action_reason") val actionReason: RtActionReason? = null,
    @SerializedName("common_subscription_product_codes") val commonSubscriptionProductCodes: List<String>? = null,
    @SerializedName("feed_url") private val feedUrl: String? = null,
    @SerializedName("button") val button: Button? = null,
    @SerializedName("unavailable") val unavailable: Boolean? = null,
) : Serializable {

    // Shorthand constructor that fills only the commonly used fields; the rest keep their defaults.
    @Suppress("LongParameterList")
    constructor(
        id: String? = null,
        target: String? = null,
        title: String? = null,
        name: String? = null,
        description: String? = null,
        duration: Int? = null,
        embedUrl: String? = null,
        feedName: String? = null,
        catalogPicture: String? = null,
        label: String? = null,
        author: RtResourceAuthor? = null,
        thumbnail_url: String? = null,
        created_ts: String? = null,
        publicationTs: String? = null,
        pgRating: RtAgeRatingResponse? = null,
        countries: List<RTCountry>? = null,
        genres: List<RtGenre>? = null,
        posterUrl: String? = null,
        url: String? = null,
        origin_type: String? = null
    ) : this(
        target = target, url = url, originType = origin_type, id = id, name = name, embedUrl = embedUrl,
        feedName = feedName, title = title, description = description, createdTs = created_ts,
        duration = duration, thumbnailUrl = thumbnail_url, author = author, pgRating = pgRating,
        isHidden = false, publicationTs = publicationTs, posterUrl = posterUrl, genres = genres,
        countries = countries, catalogPicture = catalogPicture,
    )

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
    // object, which outranks this item.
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
        get() = video?.formattedTitle ?: `object`?.formattedTitle ?: this.formattedTitle

    // Часть пути target после «video/» до следующего «/»
    val tvBannerVideoId: String?
        get() = target
            ?.substringAfter("video/")
            ?.takeIf { it.isNotEmpty() }
            ?.substringBefore("/")

    // Missing position counts as 0 and missing duration as 1. Negative results clamp to 0.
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

    /**
     * Возвращает сформированный заголовок
     */
    val formattedName: String?
        // Own name first, then the nested video, then the nested object; empty names are skipped.
        get() = name?.takeIfNotEmpty() ?: video?.name?.takeIfNotEmpty() ?: `object`?.name?.takeIfNotEmpty()

    /**
     * Название канала/плейлиста/ролика
     */
    val authorName: String
        // Empty strings are not skipped here: an empty feedName is returned as is.
        get() = feedName
            ?: video?.feedName
            ?: `object`?.feedName
            ?: author?.name
            ?: video?.author?.name
            ?: `object`?.author?.name
            ?: formattedTitle
            ?: name
            ?: video?.name
            ?: `object`?.name
            ?: ""

    /**
     * Возвращает id автора
     */
    val authorId: Int
        // A non-numeric nested object id makes toInt() throw NumberFormatException.
        get() = author?.id
            ?: video?.author?.id
            ?: `object`?.author?.id
            ?: `object`?.id?.toInt()
            ?: 0

    /**
     * Возвращает интовое значение id продукта.
     */
    val innerProduct: Int
        // Takes the larger of two fallback chains, each ending in 0; the first falls back to the
        // nested video's productId, not its product.
        get() {
            var max: Int
            max = product ?: `object`?.product ?: video?.productId ?: 0
            max = Math.max(max, productId ?: `object`?.productId ?: video?.productId ?: 0)
            return max
        }

    /**
     * Возвращает ссылку на аватар
     */
    val avatar: String?
        get() = `object`?.icon?.takeIfNotEmpty()
            ?: author?.avatarUrl?.takeIfNotEmpty()
            ?: videoPicture

    /**
     * Возвращает описание, отформатированное через formatHtml
     */
    val formattedDescription: String?
        get() = formatHtml(description)

    /**
     * Возвращает заголовок, отформатированный через formatHtml
     */
    val formattedTitle: String?
        get() = formatHtml(title)

    /**
     * Возвращает описание фида
     */
    val feedDescription: String
        // The raw description is preferred over the formatted one.
        get() = description ?: `object`?.description ?: formattedDescription ?: ""

    /**
     * Возвращает абсолютную ссылку на ресурс в виде строки
     */
    val absoluteUrlString: String?
        // Looks one level into the nested object only; the nested video is not consulted.
        get() = absoluteUrl ?: `object`?.absoluteUrl

    // The same allowZero goes to every level. The first non-null parse result wins: nested object,
    // then video, then this item.
    fun getPgRatingText(allowZero: Boolean = false): String? =
        `object`?.pgRating?.parsePgRating(allowZero)
            ?: video?.pgRating?.parsePgRating(allowZero)
            ?: pgRating?.parsePgRating(allowZero)

    fun isAdultNotNull(): Boolean {
        // This resource's own flag wins, then the nested video's, then the nested object's.
        return isAdult ?: video?.isAdult ?: `object`?.isAdult ?: false
    }

    fun isAudioNotNull(): Boolean {
        return isAudio ?: video?.isAudio ?: `object`?.isAudio ?: false
    }

    fun isLivestreamNotNull(): Boolean {
        return isLivestream
            ?: video?.isLivestream
            ?: `object`?.isLivestream
            ?: false
    }

    fun isOfficialNotNull(): Boolean {
        // This looks in the reverse order from the other checks: the nested object first, then the
        // video, and this resource's own flag last.
        return `object`?.isOfficial ?: video?.isOfficial ?: isOfficial ?: false
    }

    /**
     * The first non-null list wins even if it is empty. Only a null list falls through to the next
     * source.
     */
    fun isPaidContent(): Boolean {
        return (commonSubscriptionProductCodes ?: video?.commonSubscriptionProductCodes
        ?: `object`?.commonSubscriptionProductCodes)?.isNotEmpty() ?: false
    }

    fun isPurchasable(): Int {
        // This returns 1 or 0 rather than a Boolean.
        return if (!purchaseState.isNullValues()) 1 else 0
    }

    fun isSeen(): Boolean {
        // This is a strict comparison: a progress of 0.98 counts as seen, and 0.97 exactly does
        // not.
        return progress > 0.97f
    }

    fun isShorts(): Boolean {
        // This is an exact, case-sensitive match. A null origin type gives false.
        return suitableOriginType == "rshorts"
    }

    override fun toString(): String {
        // The title prefers the nested object over the video, the opposite of the flag checks.
        return "RtResource VIDEO {name = ${formattedTitle ?: `object`?.formattedTitle ?: video?.formattedTitle}, id = $suitableVideoId}"
    }

    fun uniqueId(): String {
        // This never returns null. Every resource without suitableVideoId yields the same empty
        // id.
        return suitableVideoId ?: ""
    }

    /**
     * The order is own hits, then own views, then the nested video and then the nested object,
     * each resolved the same way in turn. Only null falls through. With nothing set anywhere the
     * result is 0.
     */
    fun hitsOrFallback(): Long = hits  // иногда приходит hits, иногда views, а ещё через video и object может приходить
        ?: views
        ?: video?.hitsOrFallback()
        ?: `object`?.hitsOrFallback()
        ?: 0L

    // The nested video first, then object, and this resource's own count last; 0 if none is set.
    fun subscribersCountOrFallback(): Long = video?.subscribersCount
        ?: `object`?.subscribersCount
        ?: subscribersCount
        ?: 0L

    // Own type first, then only the object's type; video is never consulted.
    fun typeIdOrFallback(): Int? = type?.id
        ?: `object`?.type?.id

    // video, then object, then this resource's own videoCount, and 0 when none is set.
    fun videoCountOrFallback(): Long =
        video?.videoCount ?: `object`?.videoCount
        ?: videoCount
        ?: 0L

    // Formats the rating age as "N+"; ages of zero or below give null unless allowZero is set.
    private fun RtAgeRatingResponse?.parsePgRating(allowZero: Boolean): String? {
        // A null receiver and a null age both end here with null, so callers never have to check
        // the rating themselves.
        val ratingAge = this?.age ?: return null
        val intValue = ratingAge.toInt()
        // The zero check only applies when allowZero is false. With age 0 this returns null by
        // default and "0+" when allowZero is true.
        if (!allowZero && intValue <= 0) {
            return null
        }
        // For example, an age of 18 gives "18+".
        return "$intValue+"
    }

    // This uses isNotBlank, so whitespace-only strings such as "  " also give null, not only the
    // empty string.
    private fun String.takeIfNotEmpty(): String? = takeIf { it.isNotBlank() }

    companion object {

        /**
         * The id is a fresh random UUID on every call. Because data class equality compares all
         * fields, two default instances are never equal and are kept apart by anything keyed on
         * id.
         */
        fun createDefault(): RtResourceResult {
            return RtResourceResult(
                id = UUID.randomUUID().toString()
            )
        }

        // Result with every property left at its default except the seventh one, which gets a random UUID string.
        fun createWithRandomId(): RtResourceResult =
            RtResourceResult(id = UUID.randomUUID().toString())
    }
}
