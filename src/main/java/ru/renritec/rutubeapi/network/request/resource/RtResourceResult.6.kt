package ru.renritec.rutubeapi.network.request.resource

import annotations.Serializable2
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.renritec.rutubeapi.network.request.feed.RTCountry
import ru.renritec.rutubeapi.network.request.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtGenre
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState
import ru.renritec.rutubeapi.network.request.mediaproduct.RtProductImage
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.utils.formatHtml

@Serializable2
class RtResourceResult : Serializable {

    @SerializedName("created_ts") val createdTs: String? = null
    @SerializedName("publication_ts") val publicationTs: String? = null
    @SerializedName("feed_name") val feedName: String? = null
    @SerializedName("bgcolor") val bgcolor: String? = null
    @SerializedName("no_style") val noStyle: String? = null

    @SerializedName("embed_url") val embedUrl: String? = null
    @SerializedName("counter_url") val counterUrl: String? = null
    @SerializedName("video_url") private val videoUrl: String? = null
    @SerializedName("pepper") val pepper: String? = null

    @SerializedName("schedule") var schedule: List<ScheduleItem>? = null

    @SerializedName("product") val product: Int? = null
    @SerializedName("product_id") val productId: Int? = null
    @SerializedName("position") val position: Int? = null
    @SerializedName("title") private val title: String? = null
    @SerializedName("description") val description: String? = null
    @SerializedName("duration") val duration: Int? = null
    @SerializedName("picture") val picture: String? = null
    @SerializedName("picture_light") val pictureLight: String? = null
    @SerializedName("picture_dark") val pictureDark: String? = null
    // Raw value from the response; the computed count is exposed as getSubscribersCount()
    @get:JvmName("getSubscribersCountOrNull")
    @SerializedName("subscribers_count") val subscribersCount: Long? = null
    @SerializedName("feed_subscribers_count") val feedSubscribersCount: Long? = null
    @SerializedName("can_subscribe") val canSubscribe: Boolean? = null
    @SerializedName("subscription_url") val subscriptionUrl: String? = null
    @SerializedName("subscription_type") val subscriptionType: String? = null
    @SerializedName("labels") val labels: List<String>? = null
    @SerializedName("name") val name: String? = null
    @SerializedName("author") private val author: RtResourceAuthor? = null
    // Raw value from the response; the computed count is exposed as getHits()
    @get:JvmName("getHitsOrNull")
    @SerializedName("hits") var hits: Long? = null
    @SerializedName("stream_type") val streamType: String? = null
    @SerializedName("views") private val views: Long? = null
    @SerializedName("object") val `object`: RtResourceResult? = null
    @SerializedName("age") private val age: String? = null
    @SerializedName("video") private val video: RtResourceResult? = null
    @SerializedName("id") val id: String? = null
    @SerializedName("origin_type") val originType: String? = null
    @SerializedName("pg_rating") val pgRating: RtAgeRatingResponse? = null
    @SerializedName("extra_params") val extraParams: RtFeedExtraParams? = null
    @SerializedName("pack_offer") val packOffer: RtMarketOffer? = null
    @SerializedName("purchase_ttl") val purchaseTtl: Long? = null
    @SerializedName("images") val images: List<RtProductImage>? = null
    @SerializedName("renewable") val renewable: Boolean? = null
    @SerializedName("purchased") val purchased: Boolean? = null
    @SerializedName("payment_method") val paymentMethod: String? = null
    @SerializedName("poster_url") val posterUrl: String? = null
    @SerializedName("genres") val genres: List<RtGenre>? = null
    @SerializedName("countries") val countries: List<RTCountry>? = null
    @SerializedName("catalog_picture") val catalogPicture: String? = null
    @SerializedName("icon") val icon: String? = null
    @SerializedName("last_updated_ts") val lastUpdatedTs: String? = null
    @SerializedName("last_visit_ts") var lastVisitTs: String? = null
    @SerializedName("content") val content: String? = null
    @SerializedName("last_modified_ts") var lastModifiedTs: String? = null
    @SerializedName("modified") val modified: String? = null
    @SerializedName("kind_sign_for_user") val kindSignForUser: Boolean? = null
    @SerializedName("common_subscription_product_codes") val commonSubscriptionProductCodes: List<String>? = null

    @SerializedName("height") val height: Int? = null
    @SerializedName("feed_url") private val feedUrl: String? = null

    /**
     * The last fallback parses object's id as Int, and toInt throws NumberFormatException for a
     * non-numeric id. Yields 0 when nothing matches.
     */
    val authorId: Int
        get() = author?.id
            ?: video?.author?.id
            ?: `object`?.author?.id
            ?: `object`?.id?.toInt()
            ?: 0

    /**
     * Never null. Feed names at every level are preferred over author names, and the
     * HTML-formatted title comes before the plain name fields.
     */
    val authorName: String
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
     * Blank or empty icon and avatar values are skipped so the next source is used.
     */
    val avatar: String?
        get() = `object`?.icon?.takeIfNotEmpty()
            ?: author?.avatarUrl?.takeIfNotEmpty()
            ?: getVideoPicture()

    val feedDescription: String
        get() = description ?: `object`?.description ?: formattedDescription ?: ""

    val formattedDescription: String?
        get() = description.formatHtml()

    val formattedName: String?
        get() = name?.takeIfNotEmpty()
            ?: video?.name?.takeIfNotEmpty()
            ?: `object`?.name?.takeIfNotEmpty()

    val formattedTitle: String?
        get() = title.formatHtml()

    /**
     * Publication timestamps from all three levels are tried before any creation timestamp.
     */
    val suitablePublicationTs: String?
        get() = publicationTs
            ?: video?.publicationTs
            ?: `object`?.publicationTs
            ?: createdTs
            ?: video?.createdTs
            ?: `object`?.createdTs

    val suitableOriginType: String?
        get() = originType
            ?: `object`?.originType
            ?: video?.originType

    val suitableStreamType: String?
        get() = streamType
            ?: video?.streamType
            ?: `object`?.streamType

    val suitableSubscriptionUrl: String?
        get() = subscriptionUrl
            ?: `object`?.subscriptionUrl
            ?: video?.subscriptionUrl

    val siteUrl
        get() = feedUrl
            ?: author?.siteUrl

    /**
     * This item's own hits, then views, take priority over nested values. Nested hitsCount is
     * itself computed, so the lookup descends through further video or object levels. The JvmName
     * takes the getter name the raw field gives up.
     */
    @get:JvmName("getHits")
    val hitsCount: Long
        get() = hits
            ?: views
            ?: video?.hitsCount
            ?: `object`?.hitsCount
            ?: 0L

    /**
     * The nested video and object are checked before this item's own count, the reverse of
     * hitsCount's order. The JvmName is needed because getSubscribersCount would clash with the
     * raw field's default getter, which is why that getter is renamed.
     */
    @get:JvmName("getSubscribersCount")
    val subscribers: Long
        get() = (video?.subscribersCount
            ?: `object`?.subscribersCount
            ?: subscribersCount
            ?: 0L)

    val movieGenres: List<RtGenre>?
        get() = `object`?.genres ?: video?.genres ?: genres

    fun getPgRatingText(allowZero: Boolean = false): String? {
        return `object`?.pgRating?.parsePgRating(allowZero)
            ?: video?.pgRating?.parsePgRating(allowZero)
            ?: pgRating?.parsePgRating(allowZero)
    }

    fun getPgRatingLabelText(): String? {
        val firstTag = labels?.firstOrNull()
        // A first label, when present, replaces the age rating text entirely.
        return firstTag ?: getPgRatingText() ?: video?.getPgRatingText()
    }

    fun getSuitableVideoUrl(): String? = videoUrl ?: video?.videoUrl ?: `object`?.videoUrl

    fun getSuitableVideoId(): String? = video?.id ?: `object`?.id ?: id

    /**
     * ifBlank treats whitespace-only values as absent, so the next fallback is used.
     */
    val resourceIcon: String?
        get() = `object`?.icon?.ifBlank { null } ?: icon?.ifBlank { null }

    val resourceName: String?
        get() = `object`?.name?.ifBlank { null } ?: name?.ifBlank { null }

    val resourseAge: String?
        get() = `object`?.age ?: age

    val resourseTitle: String?
        get() = `object`?.name ?: title

    /**
     * A new state object is built on every access from the current flags.
     */
    val purchaseState: RtMarketPurchaseState
        get() = RtMarketPurchaseState(
            renewable,
            purchased,
            purchaseTtl
        )

    val innerProduct: Int
        get() {
            val productId = product
                ?: `object`?.product
                ?: video?.productId
                ?: 0

            val productId2 = this.productId
                ?: `object`?.productId
                ?: video?.productId
                ?: 0

            // The two chains are resolved independently and the larger wins. Example: product null
            // and productId 5 give 5. Both chains default to 0, so an absent product yields 0.
            return maxOf(productId, productId2)
        }


    /**
     * Ratio of position to duration, clamped to 0..1. A missing position counts as 0 and a missing
     * duration as 1. Example: position 30 and duration 120 give 0.25, and a position past the end
     * gives 1.
     */
    val progress: Float
        get() = (position?.toFloat() ?: 0f).div(getVideoDuration()?.toFloat() ?: 1f).coerceIn(0f, 1f)

}
