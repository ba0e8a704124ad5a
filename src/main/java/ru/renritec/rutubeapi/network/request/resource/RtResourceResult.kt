/*
 * Holds one resource entry from API responses, such as a video, a feed or a product, with every
 * JSON key mapped to its own nullable property. A resource can carry nested `object` and `video`
 * entries of the same type, so the structure is recursive. The derived properties and getters pick
 * a value from this entry's own fields or from the nested ones, each in its own fixed order. Some
 * of those chains skip blank strings, and many end in a constant such as 0, false or "". Four
 * properties (schedule, hits, lastVisitTs, lastModifiedTs) are var and can be changed after
 * decoding. The hand-written equals and hashCode include those four.
 */
package ru.renritec.rutubeapi.network.request.resource

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

import ru.renritec.rutubeapi.network.request.feed.RTCountry
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtGenre
import ru.renritec.showcase.data.model.RtType
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState
import ru.renritec.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.video.RtActionReason
import ru.renritec.rutubeapi.network.utils.formatHtml

@kotlinx.serialization.Serializable
data class RtResourceResult(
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
	// Raw value from the response; the computed count is exposed as getSubscribersCount()
	@get:JvmName("getSubscribersCountOrNull")
	@SerializedName("subscribers_count") val subscribersCount: Long? = null,
	@SerializedName("feed_subscribers_count") val feedSubscribersCount: Long? = null,
	@SerializedName("can_subscribe") val canSubscribe: Boolean? = null,
	@SerializedName("subscription_url") val subscriptionUrl: String? = null,
	@SerializedName("subscription_type") val subscriptionType: String? = null,
	@SerializedName("labels") val labels: List<String>? = null,
	@SerializedName("author") val author: RtResourceAuthor? = null,
	// Raw value from the response; the computed count is exposed as getHits()
	@get:JvmName("getHitsOrNull")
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
	@SerializedName("feed_url") val feedUrl: String? = null
) : Serializable {

    // Formats the age rating as "N+"; a zero or negative age gives null unless allowZero is set.
    private fun RtAgeRatingResponse?.parsePgRating(allowZero: Boolean): String? {
        // A null receiver or a null age ends the chain with null before any check. For example,
        // age 18 gives "18+", while age 0 gives null unless allowZero is true, in which case it
        // gives "0+".
        val rating = this?.age?.toInt() ?: return null
        if (!allowZero && rating <= 0) {
            return null
        }
        return "$rating+"
    }

    // Uses isBlank, so a whitespace-only string such as "  " is treated as empty and becomes null.
    // The fallback chains that call this therefore move on to the next candidate in that case.
    private fun String.takeIfNotEmpty(): String? {
        if (!isBlank()) {
            return this
        }
        return null
    }

    // Falls back to the nested object's absolute URL when this one has none.
    val absoluteUrlString: String?
        get() {
            // Only one level is searched, and the nested video is never consulted. An empty but
            // non-null absoluteUrl still wins over the nested object's value.
            return when {
                absoluteUrl != null ->  absoluteUrl
                `object` != null -> `object`.absoluteUrl
                else -> null
            }
        }

    // Compares the constructor properties one by one and returns false at the first difference.
    // Because `object` and `video` are of this same type, equality recurses into the nested
    // entries. The var fields take part, so two entries equal at decoding can stop being equal
    // after one is updated.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RtResourceResult) return false

        if (target != other.target) return false
        if (url != other.url) return false
        if (absoluteUrl != other.absoluteUrl) return false
        if (viewUrl != other.viewUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (originType != other.originType) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (embedUrl != other.embedUrl) return false
        if (feedName != other.feedName) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (createdTs != other.createdTs) return false
        if (publicationTs != other.publicationTs) return false
        if (bgcolor != other.bgcolor) return false
        if (noStyle != other.noStyle) return false
        if (counterUrl != other.counterUrl) return false
        if (isHidden != other.isHidden) return false
        if (pepper != other.pepper) return false
        if (isLivestream != other.isLivestream) return false
        if (schedule != other.schedule) return false
        if (product != other.product) return false
        if (productId != other.productId) return false
        if (type != other.type) return false
        if (position != other.position) return false
        if (duration != other.duration) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (picture != other.picture) return false
        if (pictureLight != other.pictureLight) return false
        if (pictureDark != other.pictureDark) return false
        if (videoCount != other.videoCount) return false
        if (subscribersCount != other.subscribersCount) return false
        if (feedSubscribersCount != other.feedSubscribersCount) return false
        if (canSubscribe != other.canSubscribe) return false
        if (subscriptionUrl != other.subscriptionUrl) return false
        if (subscriptionType != other.subscriptionType) return false
        if (labels != other.labels) return false
        if (author != other.author) return false
        if (hits != other.hits) return false
        if (isAudio != other.isAudio) return false
        if (streamType != other.streamType) return false
        if (views != other.views) return false
        if (`object` != other.`object`) return false
        if (age != other.age) return false
        if (video != other.video) return false
        if (videoId != other.videoId) return false
        if (trackId != other.trackId) return false
        if (isAdult != other.isAdult) return false
        if (pgRating != other.pgRating) return false
        if (viewId != other.viewId) return false
        if (extraParams != other.extraParams) return false
        if (isClub != other.isClub) return false
        if (isClassic != other.isClassic) return false
        if (thumbnail != other.thumbnail) return false
        if (watchTtl != other.watchTtl) return false
        if (packOffer != other.packOffer) return false
        if (purchaseTtl != other.purchaseTtl) return false
        if (images != other.images) return false
        if (renewable != other.renewable) return false
        if (purchased != other.purchased) return false
        if (paymentMethod != other.paymentMethod) return false
        if (posterUrl != other.posterUrl) return false
        if (genres != other.genres) return false
        if (yearStart != other.yearStart) return false
        if (countries != other.countries) return false
        if (catalogPicture != other.catalogPicture) return false
        if (icon != other.icon) return false
        if (isOfficial != other.isOfficial) return false
        if (lastUpdatedTs != other.lastUpdatedTs) return false
        if (lastVisitTs != other.lastVisitTs) return false
        if (content != other.content) return false
        if (isPaid != other.isPaid) return false
        if (videosCount != other.videosCount) return false
        if (lastModifiedTs != other.lastModifiedTs) return false
        if (modified != other.modified) return false
        if (kindSignForUser != other.kindSignForUser) return false
        if (actionReason != other.actionReason) return false
        if (commonSubscriptionProductCodes != other.commonSubscriptionProductCodes) return false
        if (feedUrl != other.feedUrl) return false

        return true
    }




    // Searches the author ids of this entry, then of the video, then of the object, and only then
    // uses the nested object's own id converted with toInt. For example, with no authors anywhere
    // and an object id of "42", the result is 42. It ends at 0 when nothing applies.
    val authorId: Int
        get() = author?.id
            ?: video?.author?.id
            ?: `object`?.author?.id
            ?: `object`?.id?.toInt()
            ?: 0

    // Feed names at all three levels win over author names, and author names win over the
    // formatted title and the raw names. For example, with no feed names and a video author named
    // "Chess club", the result is "Chess club" even if this entry has a title. The final fallback
    // is an empty string.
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

    // The nested object's icon is tried first, then the author's avatar. After that it falls back
    // to getVideoPicture, which walks video, object and own image fields in its own order. Blank
    // strings are skipped at every step.
    val avatar: String?
        get() = `object`?.icon?.takeIfNotEmpty()
            ?: author?.avatarUrl?.takeIfNotEmpty()
            ?: getVideoPicture()

    // The own description is tried first, then the nested object's description. The nested video
    // is not consulted here, and the result is an empty string when nothing applies.
    val feedDescription: String
        get() = description ?: `object`?.description ?: formattedDescription ?: ""

    val formattedDescription: String?
        get() = formatHtml(description)

    // Blank names are skipped at each level. This differs from authorName, which accepts a raw
    // name even when it is blank.
    val formattedName: String?
        get() = name?.takeIfNotEmpty()
            ?: video?.name?.takeIfNotEmpty()
            ?: `object`?.name?.takeIfNotEmpty()

    // Recomputed on every read. authorName, getVideoTitle and toString all call it.
    val formattedTitle: String?
        get() = formatHtml(title)

    // Every publication timestamp, across this entry, the video and the object, is preferred over
    // any creation timestamp. For example, an own createdTs loses to video.publicationTs.
    val suitablePublicationTs: String?
        get() = publicationTs
            ?: video?.publicationTs
            ?: `object`?.publicationTs
            ?: createdTs
            ?: video?.createdTs
            ?: `object`?.createdTs

    // Checks the nested object before the video, the reverse of suitableStreamType. isShorts
    // depends on this order.
    val suitableOriginType: String?
        get() = originType
            ?: `object`?.originType
            ?: video?.originType

    // Checks the video before the object.
    val suitableStreamType: String?
        get() = streamType
            ?: video?.streamType
            ?: `object`?.streamType

    // Checks the object before the video, like suitableOriginType.
    val suitableSubscriptionUrl: String?
        get() = subscriptionUrl
            ?: `object`?.subscriptionUrl
            ?: video?.subscriptionUrl

    // The inferred type is a nullable String. Only this entry's own feedUrl and its author's
    // siteUrl are consulted.
    val siteUrl
        get() = feedUrl
            ?: author?.siteUrl

    // The JvmName lets Java callers see this computed value as getHits. The raw property's getter
    // was renamed to getHitsOrNull so the two do not clash on the JVM. An own hits count wins,
    // then own views, then the nested entries' computed counts, which recurse into their own
    // fallbacks. For example, hits null and views 120 gives 120.
    @get:JvmName("getHits")
    val hitsCount: Long
        get() = hits
            ?: views
            ?: video?.hitsCount
            ?: `object`?.hitsCount
            ?: 0L

    // Unlike hitsCount, the nested entries win over this entry's raw count. For example, video
    // subscribers 10 and own subscribers 50 gives 10. The JvmName pairs with
    // getSubscribersCountOrNull on the raw field.
    @get:JvmName("getSubscribersCount")
    val subscribers: Long
        get() = (video?.subscribersCount
            ?: `object`?.subscribersCount
            ?: subscribersCount
            ?: 0L)

    // The nested lists take priority over the own list. An empty but non-null list on the object
    // stops the chain and is returned as is.
    val movieGenres: List<RtGenre>?
        get() = `object`?.genres ?: video?.genres ?: genres

    // Tries the object's rating, then the video's, then this entry's. Because parsePgRating
    // returns null for zero unless allowZero is set, an object rating of 0 falls through. For
    // example, object 0 and video 16 gives "16+" by default, but "0+" with allowZero true.
    fun getPgRatingText(allowZero: Boolean = false): String? {
        return `object`?.pgRating?.parsePgRating(allowZero)
            ?: video?.pgRating?.parsePgRating(allowZero)
            ?: pgRating?.parsePgRating(allowZero)
    }

    // The first label, when present, wins over any rating, even if that label is an empty string.
    // The last fallback asks the video for its own rating text, which also looks into the video's
    // nested entries.
    fun getPgRatingLabelText(): String? {
        val firstTag = labels?.firstOrNull()
        return firstTag ?: getPgRatingText() ?: video?.getPgRatingText()
    }

    // Own URL first, then the video's, then the object's.
    fun getSuitableVideoUrl(): String? = videoUrl ?: video?.videoUrl ?: `object`?.videoUrl

    // The nested ids take priority over this entry's own id. toString and uniqueId both rely on
    // this.
    val suitableVideoId: String?
        get() = video?.id ?: `object`?.id ?: id

    // A blank value at either level counts as missing.
    val resourceIcon: String?
        get() = `object`?.icon?.ifBlank { null } ?: icon?.ifBlank { null }

    // A blank value at either level counts as missing, matching resourceIcon.
    val resourceName: String?
        get() = `object`?.name?.ifBlank { null } ?: name?.ifBlank { null }

    // The nested object's value wins. Blank strings are not skipped here.
    val resourseAge: String?
        get() = `object`?.age ?: age

    // Falls back from the object's name to this entry's own title, not to the object's title.
    val resourseTitle: String?
        get() = `object`?.name ?: title

    // Built from this entry's own fields only, and a new instance is made on each read.
    // isPurchasable reads it.
    val purchaseState: RtMarketPurchaseState
        get() = RtMarketPurchaseState(
            renewable,
            purchased,
            purchaseTtl
        )

    // Takes the larger of two separate lookups, one over product and one over productId, each
    // ending at 0. For example, product null, object.product 5 and productId 3 gives max(5, 3) =
    // 5. With nothing set anywhere the result is 0.
    val innerProduct: Int
        get() {
            // Uses the video's productId here rather than a product field, so both lookups share
            // that video fallback.
            val productId = product
                ?: `object`?.product
                ?: video?.productId
                ?: 0

            val productId2 = this.productId
                ?: `object`?.productId
                ?: video?.productId
                ?: 0

            return maxOf(productId, productId2)
        }


    // Divides position by videoDuration and clamps the result to 0..1. For example, position 30
    // and duration 120 gives 0.25. With no duration the divisor is 1, so any position of 1 or more
    // gives 1. A zero duration with a positive position gives infinity, which is clamped to 1.
    // isSeen reads this value.
    val progress: Float
        get() = (position?.toFloat() ?: 0f).div(videoDuration?.toFloat() ?: 1f).coerceIn(0f, 1f)


    // Takes the segment between "video/" and the next slash. For example, "/video/abc123/" gives
    // "abc123". A target without "video/" gives null. A target with nothing after "video/" also
    // gives null. Text after "video/" that has no closing slash gives an empty string, because the
    // missing-delimiter value passed to substringBefore is "".
    public fun getTvBannerVideoId(): String? = target
        ?.substringAfter("video/", "")
        ?.takeIf { it.isNotEmpty() }
        ?.substringBefore("/", "")


    /**
     * Длительность видео.
     */
    val videoDuration: Int?
        get() = duration ?: video?.duration ?: `object`?.duration

    public fun getVideoHidden(): String? = pepper

    // Walks the video, then the object, then this entry's own icon, picture and thumbnail,
    // skipping blanks at each step. The own icon is tried before the own picture.
    public fun getVideoPicture(): String? {
        return video?.picture?.takeIfNotEmpty()
            ?: `object`?.picture?.takeIfNotEmpty()
            ?: icon?.takeIfNotEmpty()
            ?: picture?.takeIfNotEmpty()
            ?: thumbnail?.takeIfNotEmpty()
    }

    // Every thumbnailUrl, across video, object and this entry, is tried before any picture. Blank
    // strings are skipped at every step.
    public fun getVideoThumbnailUrl(): String? {
        return video?.thumbnailUrl?.takeIfNotEmpty()
            ?: `object`?.thumbnailUrl?.takeIfNotEmpty()
            ?: thumbnailUrl?.takeIfNotEmpty()
            ?: video?.picture?.takeIfNotEmpty()
            ?: `object`?.picture?.takeIfNotEmpty()
            ?: picture?.takeIfNotEmpty()
    }

    // Moves on from one level to the next only when that level's formattedTitle is null.
    public fun getVideoTitle(): String? {
        return video?.formattedTitle
            ?: `object`?.formattedTitle
            ?: formattedTitle
    }

    // Combines the same fields in the same order as equals, with a null counting as 0 and Int
    // fields added directly. Changing one of the var fields changes the result, so an instance
    // should not be changed while it is a key in a hash-based collection.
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
        result = 31 * result + (product ?: 0)
        result = 31 * result + (productId ?: 0)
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
        return result
    }


    // Only the first non-null list is checked. For example, an empty own list gives false even
    // when the video's list has entries.
    val isPaidContent: Boolean
        get() = !(commonSubscriptionProductCodes ?: video?.commonSubscriptionProductCodes
        ?: `object`?.commonSubscriptionProductCodes).isNullOrEmpty()

    // The nested object's flag comes first here, while the other NotNull flags below start with
    // this entry's own value.
    val isOfficialNotNull: Boolean
        get() = `object`?.isOfficial ?: video?.isOfficial ?: isOfficial ?: false

    val isAdultNotNull: Boolean
        get() = isAdult ?: video?.isAdult ?: `object`?.isAdult ?: false

    // Own flag first, then the video's, then the object's, and false when all are null.
    val isAudioNotNull: Boolean
        get() = isAudio ?: video?.isAudio ?: `object`?.isAudio ?: false

    val isLivestreamNotNull: Boolean
        get() = isLivestream ?: video?.isLivestream ?: `object`?.isLivestream ?: false

    // 1 when the purchase state carries values, 0 otherwise
    val isPurchasable : Int
        get() = if (!purchaseState.isNullValues()) 1 else 0

    // An exact, case-sensitive comparison against the origin type chosen by suitableOriginType.
    val isShorts
        get() = suitableOriginType == "rshorts"

    // Once more than 97% of the duration is covered, the video counts as seen. The literal has the
    // same value as Constants.VIDEO_NOT_SEEN_PERCENT but does not read it, so changing one leaves
    // the other unchanged.
    val isSeen get() = progress > 0.97f

    // Always labelled VIDEO, whatever the type. The title lookup here runs own, object, video,
    // which differs from getVideoTitle's order.
    override fun toString() =
        "RtResource VIDEO {name = ${formattedTitle ?: `object`?.formattedTitle ?: video?.formattedTitle}, id = $suitableVideoId}"

    // Returns an empty string when no id exists at any level.
    fun uniqueId() = suitableVideoId ?: ""

    // Own type wins, and the nested object's type is the fallback; the nested video is not consulted.
    fun typeIdOrFallback(): Int? = type?.id ?: `object`?.type?.id

    // Кол-во видео, связанных с документом.
    fun videoCountOrFallback(): Long = video?.videoCount ?: `object`?.videoCount ?: this.videoCount ?: 0L

    object Constants {

        /**
         * The same threshold value that isSeen compares against.
         */
        const val VIDEO_NOT_SEEN_PERCENT = 0.97f
    }


	// Each call gets a new random UUID as its id, so two defaults compare unequal under equals.
	companion object {
		// Empty result that only carries a freshly generated id
		fun createDefault(): RtResourceResult = RtResourceResult(
			id = UUID.randomUUID().toString(),
			isHidden = false
		)
	}
}
