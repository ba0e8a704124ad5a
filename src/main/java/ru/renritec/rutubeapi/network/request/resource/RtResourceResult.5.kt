package ru.renritec.rutubeapi.network.request.resource

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.renritec.rutubeapi.network.request.feed.RTCountry
import ru.renritec.rutubeapi.network.request.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtGenre
import ru.renritec.rutubeapi.network.request.feed.RtType
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.mediaproduct.RtProductImage
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.video.RtActionReason

import annotations.Serializable2

/**
 * Gson fills the fields by reflection, so a key missing from the JSON leaves a nullable property
 * null. isHidden is non-null and then reads as false. Every nested type must also be Serializable,
 * or Java serialization of an instance fails with NotSerializableException.
 */
@Serializable2
data class RtResourceResult(
    val target: String?,
    @SerializedName("url") val url : String?,
    @SerializedName("absolute_url") val absoluteUrl : String?,
    @SerializedName("view_url") val viewUrl : String?,
    @SerializedName("video_url") val videoUrl : String?,
    @SerializedName("origin_type") val originType : String?,
    @SerializedName("id") val id : String?,
    val name: String?,
    val embedUrl: String?,
    val feedName: String?,
    val title: String?,
    val description: String?,
    val width: Int?,
    val height: Int?,
    val createdTs: String?,
    val publicationTs: String?,
    @SerializedName("bgcolor") val bgcolor: String?,
    @SerializedName("no_style") val noStyle: String?,
    @SerializedName("counter_url") val counterUrl: String?,
    @SerializedName("is_hidden") val isHidden: Boolean,
    @SerializedName("pepper") val pepper: String?,
    @SerializedName("is_livestream") val isLivestream: Boolean?,
    @SerializedName("schedule") var schedule : List<ScheduleItem>?,
    @SerializedName("product") val product : Int?,
    @SerializedName("product_id") val productId: Int?,
    @SerializedName("type") val type: RtType?,
    @SerializedName("position") val position : Int?,
    @SerializedName("duration") val duration : Int?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("picture") val picture: String?,
    @SerializedName("picture_light") val pictureLight: String?,
    @SerializedName("picture_dark") val pictureDark: String?,
    @SerializedName("video_count") val videoCount: Long?,
    @SerializedName("subscribers_count") val subscribersCount: Long?,
    @SerializedName("feed_subscribers_count") val feedSubscribersCount: Long?,
    @SerializedName("can_subscribe") val canSubscribe: Boolean?,
    @SerializedName("subscription_url") val subscriptionUrl: String?,
    @SerializedName("subscription_type") val subscriptionType: String?,
    @SerializedName("labels") val labels : List<String>?,
    @SerializedName("author") val author : RtResourceAuthor?,
    @SerializedName("hits") var hits : Long?,
    @SerializedName("is_audio") val isAudio : Boolean?,
    @SerializedName("stream_type") val streamType: String?,
    @SerializedName("views") val views: Long?,
    @SerializedName("object") val `object`: RtResourceResult?,
    @SerializedName("age") val age: String?,
    @SerializedName("video") val video: RtResourceResult?,
    @SerializedName("video_id") val videoId: String?,
    @SerializedName("track_id") val trackId: Int?,
    @SerializedName("is_adult") val isAdult: Boolean?,
    @SerializedName("pg_rating") val pgRating: RtAgeRatingResponse?,
    @SerializedName("view_id") val viewId: String?,
    @SerializedName("extra_params") val extraParams: RtFeedExtraParams?,
    @SerializedName("is_club") val isClub: Boolean?,
    @SerializedName("is_classic") val isClassic: Boolean?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("watch_ttl") val watchTtl: Long?,
    @SerializedName("pack_offer") val packOffer: RtMarketOffer?,
    @SerializedName("purchase_ttl") val purchaseTtl: Long?,
    @SerializedName("images") val images: List<RtProductImage>?,
    @SerializedName("renewable") val renewable: Boolean?,
    @SerializedName("purchased") val purchased: Boolean?,
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("genres") val genres: List<RtGenre>?,
    @SerializedName("year_start") val yearStart: String?,
    @SerializedName("countries") val countries: List<RTCountry>?,
    @SerializedName("catalog_picture") val catalogPicture: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("is_official") val isOfficial: Boolean?,
    @SerializedName("last_updated_ts") val lastUpdatedTs: String?,
    var lastVisitTs: String?,
    @SerializedName("content") val content: String?,
    val isPaid: Boolean?,
    val videosCount: Long?,
    var lastModifiedTs: String?,
    val modified: String?,
    val kindSignForUser: Boolean?,
    val actionReason: RtActionReason?,
    val commonSubscriptionProductCodes: List<String>?,
    val feedUrl: String?
) : Serializable {

    // Falls back to the nested object's absolute URL when this one has none.
    val absoluteUrlString: String?
        get() {
            // Only one level of nesting is checked: the nested object's own `object` is never
            // read. The result is null when neither URL is set, even if a nested object exists.
            return when {
                absoluteUrl != null ->  absoluteUrl
                `object` != null -> `object`.absoluteUrl
                else -> null
            }
        }

    // This compares every constructor property, as the generated data-class equals would. hashCode
    // is still generated from the same properties, so a new constructor property must also be
    // compared here, or two equal instances could hash differently.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check also rejects null, so nothing below has to guard against it.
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
        // isHidden is non-null, so a missing JSON key (false) equals an explicit false.
        if (isHidden != other.isHidden) return false
        if (pepper != other.pepper) return false
        if (isLivestream != other.isLivestream) return false
        // schedule, hits, lastVisitTs and lastModifiedTs are vars, and they take part in equality
        // and hashing. Changing one while the instance sits in a hash-based set or map makes it
        // unfindable there.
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
        // List fields compare element by element and in order, so the same labels in another order
        // make the results unequal. An empty list and null are also unequal.
        if (labels != other.labels) return false
        if (author != other.author) return false
        if (hits != other.hits) return false
        if (isAudio != other.isAudio) return false
        if (streamType != other.streamType) return false
        if (views != other.views) return false
        // Equality recurses into nested results through `object` and video, so the cost grows with
        // nesting depth.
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
        // Client-side timestamps count here too, so two copies of one resource differ once either
        // is touched locally.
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



}
