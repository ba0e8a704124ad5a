package ru.renritec.common.showcase.data.model.resource

import annotations.EventBusHolder
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.renritec.common.showcase.data.model.RtType
import ru.renritec.common.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.common.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.common.showcase.data.model.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer

// This file is one part of a larger class: it holds the hash code, the boolean
// checks, the setters, and the string form of a resource.
// Members used here but declared in other parts:
// private val paymentMethod: String?
// private val posterUrl: String?
// private val genres: List<RtGenre>?
// private val yearStart: String?
// private val countries: List<RTCountry>?
// private val catalogPicture: String?
// val isOfficial: Boolean?
// private val lastUpdatedTs: String?
// private var lastVisitTs: String?
// private val content: String?
// val isPaid: Boolean?
// private val videosCount: Long?
// private var lastModifiedTs: String?
// private val modified: String?
// private val kindSignForUser: Boolean?
// private val actionReason: RtActionReason?
// private val commonSubscriptionProductCodes: List<String>?
// private val feedUrl: String?
// private val button: Button?
// private val unavailable: Boolean?
// val formattedTitle: String?
// val progress: Float
// val purchaseState: RtMarketPurchaseState
// val suitableOriginType: String?
// val suitableVideoId: String?
@EventBusHolder
class RtResourceResult : Serializable {
    @SerializedName("target")
    private val target: String? = null

    @SerializedName("url")
    private val url: String? = null

    @SerializedName("absolute_url")
    private val absoluteUrl: String? = null

    @SerializedName("view_url")
    private val viewUrl: String? = null

    @SerializedName("video_url")
    private val videoUrl: String? = null

    @SerializedName("origin_type")
    private val originType: String? = null

    @SerializedName("id")
    private val id: String? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("embed_url")
    private val embedUrl: String? = null

    @SerializedName("feed_name")
    private val feedName: String? = null

    @SerializedName("title")
    private val title: String? = null

    @SerializedName("description")
    private val description: String? = null

    @SerializedName("width")
    private val width: Int? = null

    @SerializedName("height")
    private val height: Int? = null

    @SerializedName("created_ts")
    private val createdTs: String? = null

    @SerializedName("publication_ts")
    private val publicationTs: String? = null

    @SerializedName("bgcolor")
    private val bgcolor: String? = null

    @SerializedName("no_style")
    private val noStyle: String? = null

    @SerializedName("counter_url")
    private val counterUrl: String? = null

    /**
     * Unlike the other flags, this one is non-null and defaults to false, so it has no fallback to
     * video or object.
     */
    @SerializedName("is_hidden")
    val isHidden: Boolean = false

    @SerializedName("pepper")
    private val pepper: String? = null

    @SerializedName("is_livestream")
    val isLivestream: Boolean? = null

    @SerializedName("schedule")
    var schedule: List<ScheduleItem>? = null

    @SerializedName("product")
    private val product: Int? = null

    @SerializedName("product_id")
    private val productId: Int? = null

    @SerializedName("type")
    private val type: RtType? = null

    @SerializedName("position")
    private val position: Int? = null

    @SerializedName("duration")
    private val duration: Int? = null

    @SerializedName("thumbnail_url")
    private val thumbnailUrl: String? = null

    @SerializedName("picture")
    private val picture: String? = null

    @SerializedName("picture_light")
    private val pictureLight: String? = null

    @SerializedName("picture_dark")
    private val pictureDark: String? = null

    @SerializedName("video_count")
    private val videoCount: Long? = null

    @SerializedName("subscribers_count")
    private val subscribersCount: Long? = null

    @SerializedName("feed_subscribers_count")
    private val feedSubscribersCount: Long? = null

    @SerializedName("can_subscribe")
    private val canSubscribe: Boolean? = null

    @SerializedName("subscription_url")
    private val subscriptionUrl: String? = null

    @SerializedName("subscription_type")
    private val subscriptionType: String? = null

    @SerializedName("labels")
    private val labels: List<String>? = null

    @SerializedName("author")
    private val author: RtResourceAuthor? = null

    @SerializedName("hits")
    var hits: Long? = null

    @SerializedName("is_audio")
    val isAudio: Boolean? = null

    @SerializedName("stream_type")
    private val streamType: String? = null

    @SerializedName("views")
    private val views: Long? = null

    /**
     * The backticks escape the Kotlin keyword. This nested resource, like video, is a fallback
     * source for the checks below.
     */
    @SerializedName("object")
    private val `object`: RtResourceResult? = null

    @SerializedName("age")
    private val age: String? = null

    @SerializedName("video")
    private val video: RtResourceResult? = null

    @SerializedName("video_id")
    private val videoId: String? = null

    @SerializedName("track_id")
    private val trackId: Int? = null

    @SerializedName("is_adult")
    val isAdult: Boolean? = null

    @SerializedName("pg_rating")
    private val pgRating: RtAgeRatingResponse? = null

    @SerializedName("view_id")
    private val viewId: String? = null

    @SerializedName("extra_params")
    private val extraParams: RtFeedExtraParams? = null

    @SerializedName("is_club")
    val isClub: Boolean? = null

    @SerializedName("is_classic")
    val isClassic: Boolean? = null

    @SerializedName("thumbnail")
    private val thumbnail: String? = null

    @SerializedName("watch_ttl")
    private val watchTtl: Long? = null

    @SerializedName("pack_offer")
    private val packOffer: RtMarketOffer? = null

    @SerializedName("purchase_ttl")
    private val purchaseTtl: Long? = null

    @SerializedName("images")
    private val images: List<RtProductImage>? = null

    @SerializedName("renewable")
    private val renewable: Boolean? = null

    @SerializedName("purchased")
    private val purchased: Boolean? = null

    @SerializedName("icon")
    private val icon: String? = null

    /**
     * The standard 31-multiplier fold: a null field adds 0, and Int overflow wraps silently.
     * Reordering or adding fields changes every hash value. The mutable fields, such as schedule,
     * hits and the two timestamps set below, are included, so changing them changes the hash of an
     * instance already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = target?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (absoluteUrl?.hashCode() ?: 0)
        result = 31 * result + (viewUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (originType?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (embedUrl?.hashCode() ?: 0)
        result = 31 * result + (feedName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        // An Int field is added by its value directly. A width of 0 and a missing width contribute
        // the same.
        result = 31 * result + (width ?: 0)
        result = 31 * result + (height ?: 0)
        result = 31 * result + (createdTs?.hashCode() ?: 0)
        result = 31 * result + (publicationTs?.hashCode() ?: 0)
        result = 31 * result + (bgcolor?.hashCode() ?: 0)
        result = 31 * result + (noStyle?.hashCode() ?: 0)
        result = 31 * result + (counterUrl?.hashCode() ?: 0)
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + (pepper?.hashCode() ?: 0)
        result = 31 * result + (isLivestream?.hashCode() ?: 0)
        result = 31 * result + (schedule?.hashCode() ?: 0)
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (position ?: 0)
        result = 31 * result + (duration ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (picture?.hashCode() ?: 0)
        result = 31 * result + (pictureLight?.hashCode() ?: 0)
        result = 31 * result + (pictureDark?.hashCode() ?: 0)
        result = 31 * result + (videoCount?.hashCode() ?: 0)
        result = 31 * result + (subscribersCount?.hashCode() ?: 0)
        result = 31 * result + (feedSubscribersCount?.hashCode() ?: 0)
        result = 31 * result + (canSubscribe?.hashCode() ?: 0)
        result = 31 * result + (subscriptionUrl?.hashCode() ?: 0)
        result = 31 * result + (subscriptionType?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (hits?.hashCode() ?: 0)
        result = 31 * result + (isAudio?.hashCode() ?: 0)
        result = 31 * result + (streamType?.hashCode() ?: 0)
        result = 31 * result + (views?.hashCode() ?: 0)
        // The nested object and video hash recursively, so the cost grows with the depth of
        // nesting.
        result = 31 * result + (`object`?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (videoId?.hashCode() ?: 0)
        result = 31 * result + (trackId?.hashCode() ?: 0)
        result = 31 * result + (isAdult?.hashCode() ?: 0)
        result = 31 * result + (pgRating?.hashCode() ?: 0)
        result = 31 * result + (viewId?.hashCode() ?: 0)
        result = 31 * result + (extraParams?.hashCode() ?: 0)
        result = 31 * result + (isClub?.hashCode() ?: 0)
        result = 31 * result + (isClassic?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (watchTtl?.hashCode() ?: 0)
        result = 31 * result + (packOffer?.hashCode() ?: 0)
        result = 31 * result + (purchaseTtl?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (renewable?.hashCode() ?: 0)
        result = 31 * result + (purchased?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (posterUrl?.hashCode() ?: 0)
        result = 31 * result + (genres?.hashCode() ?: 0)
        result = 31 * result + (yearStart?.hashCode() ?: 0)
        result = 31 * result + (countries?.hashCode() ?: 0)
        result = 31 * result + (catalogPicture?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (isOfficial?.hashCode() ?: 0)
        result = 31 * result + (lastUpdatedTs?.hashCode() ?: 0)
        result = 31 * result + (lastVisitTs?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (isPaid?.hashCode() ?: 0)
        result = 31 * result + (videosCount?.hashCode() ?: 0)
        result = 31 * result + (lastModifiedTs?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        result = 31 * result + (kindSignForUser?.hashCode() ?: 0)
        result = 31 * result + (actionReason?.hashCode() ?: 0)
        result = 31 * result + (commonSubscriptionProductCodes?.hashCode() ?: 0)
        result = 31 * result + (feedUrl?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (unavailable?.hashCode() ?: 0)
        return result
    }

    fun isAdultNotNull(): Boolean {
        // This resource's own flag wins, then the nested video's, then the nested object's. An
        // explicit false here hides a true further down, and it is false when all three are null.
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
     * The first non-null list wins even if it is empty. An empty own list gives false even when
     * the video or object has codes. Only a null list falls through to the next source.
     */
    fun isPaidContent(): Boolean {
        return (commonSubscriptionProductCodes ?: video?.commonSubscriptionProductCodes
        ?: `object`?.commonSubscriptionProductCodes)?.isNotEmpty() ?: false
    }

    fun isPurchasable(): Int {
        // This returns 1 or 0 rather than a Boolean. It is 1 whenever purchaseState has any
        // non-null values.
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

    /**
     * Changing this field changes hashCode.
     */
    fun setLastModifiedTs(lastModifiedTs: String?) {
        this.lastModifiedTs = lastModifiedTs
    }

    /**
     * Changing this field changes hashCode.
     */
    fun setLastVisitTs(lastVisitTs: String?) {
        this.lastVisitTs = lastVisitTs
    }

    override fun toString(): String {
        // The title prefers the nested object over the video, the opposite of the flag checks. The
        // word "VIDEO" is fixed whatever the type, and a missing title prints as null.
        return "RtResource VIDEO {name = ${formattedTitle ?: `object`?.formattedTitle ?: video?.formattedTitle}, id = $suitableVideoId}"
    }

    fun uniqueId(): String {
        // This never returns null. Every resource without suitableVideoId yields the same empty
        // id.
        return suitableVideoId ?: ""
    }
}
