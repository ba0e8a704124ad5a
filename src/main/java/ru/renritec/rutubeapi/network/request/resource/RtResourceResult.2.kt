package ru.renritec.rutubeapi.network.request.resource

import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.feed.RTCountry
import ru.renritec.rutubeapi.network.request.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtGenre
import ru.renritec.rutubeapi.network.request.feed.RtType
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.mediaproduct.RtProductImage
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.video.RtActionReason
import java.io.Serializable

@kotlinx.serialization.Serializable
data class RtResourceResult(
    @SerializedName("target")
    private val target: String? = null,

    @SerializedName("url")
    private val url: String? = null,

    @SerializedName("absolute_url")
    private val absoluteUrl: String? = null,

    @SerializedName("view_url")
    private val viewUrl: String? = null,

    @SerializedName("video_url")
    private val videoUrl: String? = null,

    @SerializedName("origin_type")
    private val originType: String? = null,

    @SerializedName("id")
    private val id: String? = null,

    @SerializedName("name")
    private val name: String? = null,

    @SerializedName("embed_url")
    private val embedUrl: String? = null,

    @SerializedName("feed_name")
    private val feedName: String? = null,

    @SerializedName("title")
    private val title: String? = null,

    @SerializedName("description")
    private val description: String? = null,

    @SerializedName("width")
    private val width: Int? = null,

    @SerializedName("height")
    private val height: Int? = null,

    @SerializedName("created_ts")
    private val createdTs: String? = null,

    @SerializedName("publication_ts")
    private val publicationTs: String? = null,

    @SerializedName("bgcolor")
    private val bgcolor: String? = null,

    @SerializedName("no_style")
    private val noStyle: String? = null,

    @SerializedName("counter_url")
    private val counterUrl: String? = null,

    @SerializedName("is_hidden")
    private val isHidden: Boolean = false,

    @SerializedName("pepper")
    private val pepper: String? = null,

    @SerializedName("is_livestream")
    private val isLivestream: Boolean? = null,

    @SerializedName("schedule")
    private var schedule: List<ScheduleItem>? = null,

    @SerializedName("product")
    private val product: Int? = null,

    @SerializedName("product_id")
    private val productId: Int? = null,

    @SerializedName("type")
    private val type: RtType? = null,

	@SerializedName("position")
	private val position: Int? = null,

    @SerializedName("duration")
    private val duration: Int? = null,

    @SerializedName("thumbnail_url")
    private val thumbnailUrl: String? = null,

    @SerializedName("picture")
    private val picture: String? = null,

    @SerializedName("picture_light")
    private val pictureLight: String? = null,

    @SerializedName("picture_dark")
    private val pictureDark: String? = null,

    @SerializedName("video_count")
    private val videoCount: Long? = null,

    @SerializedName("subscribers_count")
    private val subscribersCount: Long? = null,

    @SerializedName("feed_subscribers_count")
    private val feedSubscribersCount: Long? = null,

    @SerializedName("can_subscribe")
    private val canSubscribe: Boolean? = null,

    @SerializedName("subscription_url")
    private val subscriptionUrl: String? = null,

    @SerializedName("subscription_type")
    private val subscriptionType: String? = null,

    @SerializedName("labels")
    private val labels: List<String>? = null,

    @SerializedName("author")
    private val author: RtResourceAuthor? = null,

    @SerializedName("hits")
    private var hits: Long? = null,

    @SerializedName("is_audio")
    private val isAudio: Boolean? = null,

    @SerializedName("stream_type")
    private val streamType: String? = null,

    @SerializedName("views")
    private val views: Long? = null,

    @SerializedName("object")
    private val `object`: RtResourceResult? = null,

    @SerializedName("age")
    private val age: String? = null,

    @SerializedName("video")
    private val video: RtResourceResult? = null,

    @SerializedName("video_id")
    private val videoId: String? = null,
    @SerializedName("track_id")
    private val trackId: Int? = null,

    @SerializedName("is_adult")
    private val isAdult: Boolean? = null,
    @SerializedName("pg_rating")
    private val pgRating: RtAgeRatingResponse? = null,
    @SerializedName("view_id")
    private val viewId: String? = null,
    @SerializedName("extra_params")
    private val extraParams: RtFeedExtraParams? = null,

    @SerializedName("is_club")
    private val isClub: Boolean? = null,
    @SerializedName("is_classic")
    private val isClassic: Boolean? = null,
    @SerializedName("thumbnail")
    private val thumbnail: String? = null,
    @SerializedName("watch_ttl")
    private val watchTtl: Long? = null,
    @SerializedName("pack_offer")
    private val packOffer: RtMarketOffer? = null,
    @SerializedName("purchase_ttl")
    private val purchaseTtl: Long? = null,
    @SerializedName("images")
    private val images: List<RtProductImage>? = null,
    @SerializedName("renewable")
    private val renewable: Boolean? = null,
    @SerializedName("purchased")
    private val purchased: Boolean? = null,
    @SerializedName("payment_method")
    private val paymentMethod: String? = null,

    @SerializedName("poster_url")
    private val posterUrl: String? = null,
    @SerializedName("genres")
    private val genres: List<RtGenre>? = null,
    @SerializedName("year_start")
    private val yearStart: String? = null,
    @SerializedName("countries")
    private val countries: List<RTCountry>? = null,
    @SerializedName("catalog_picture")
    private val catalogPicture: String? = null,
    @SerializedName("icon")
    private val icon: String? = null,
    @SerializedName("is_official")
    private val isOfficial: Boolean? = null,
    @SerializedName("last_updated_ts")
    private val lastUpdatedTs: String? = null,
    @SerializedName("last_visit_ts")
    private var lastVisitTs: String? = null,
    @SerializedName("content")
    private val content: String? = null,
    @SerializedName("is_paid")
    private val isPaid: Boolean? = null,
    @SerializedName("videos_count")
    private val videosCount: Long? = null,
    @SerializedName("last_modified_ts")
    private var lastModifiedTs: String? = null,

    @SerializedName("modified")
    private val modified: String? = null,
    @SerializedName("kind_sign_for_user")
    private val kindSignForUser: Boolean? = null,
    @SerializedName("action_reason")
    private val actionReason: RtActionReason? = null,

    @SerializedName("common_subscription_product_codes")
    private val commonSubscriptionProductCodes: List<String>? = null,
    @SerializedName("feed_url")
    private val feedUrl: String? = null,
) : Serializable {

    // Unlike the timestamp setter below, this setter takes a non-null value, so it can overwrite
    // lastVisitTs but never clear it. Because the field is a data-class constructor property, the
    // change also shifts equals and hashCode. An instance already used as a HashMap key or HashSet
    // element will no longer be found after this call.
    fun setLastVisitTs(lastVisitTs: String) {
        this.lastVisitTs = lastVisitTs
    }

    // This replaces the whole list reference, so a non-null list always ends up stored. A copy()
    // taken earlier keeps the previous list. The new value takes part in equals and hashCode.
    fun setSchedule(schedule: List<ScheduleItem>) {
        this.schedule = schedule
    }

    // Passing null is allowed and returns the field to its parsed-absent state. Like the other
    // setters, this changes equality and the hash of the instance.
    fun setLastModifiedTs(lastModifiedTs: String?) {
        this.lastModifiedTs = lastModifiedTs
    }

    // Passing null clears the count instead of setting it to zero. Compare against null before
    // doing arithmetic on hits.
    fun setHits(hits: Long?) {
        this.hits = hits
    }

}
