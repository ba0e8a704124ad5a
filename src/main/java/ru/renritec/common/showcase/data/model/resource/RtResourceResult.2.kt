package ru.renritec.common.showcase.data.model.resource

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import ru.renritec.common.showcase.data.model.RtType
import ru.renritec.common.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.common.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.common.showcase.data.model.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer

@Serializable
class RtResourceResult : java.io.Serializable {
    @SerializedName("target")
    val target: String? = null

    @SerializedName("url")
    val url: String? = null

    @SerializedName("absolute_url")
    val absoluteUrl: String? = null

    @SerializedName("view_url")
    val viewUrl: String? = null

    @SerializedName("video_url")
    val videoUrl: String? = null

    @SerializedName("origin_type")
    val originType: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("embed_url")
    val embedUrl: String? = null

    @SerializedName("feed_name")
    val feedName: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("width")
    val width: Int? = null

    @SerializedName("height")
    val height: Int? = null

    /**
     * Timestamps are kept as raw strings and are not parsed here.
     */
    @SerializedName("created_ts")
    val createdTs: String? = null

    @SerializedName("publication_ts")
    val publicationTs: String? = null

    @SerializedName("bgcolor")
    val bgcolor: String? = null

    @SerializedName("no_style")
    val noStyle: String? = null

    @SerializedName("counter_url")
    val counterUrl: String? = null

    /**
     * This is the only non-null flag. Every property has an initializer, so the class has a no-arg
     * constructor. When the key is absent or null, Gson keeps the initial false.
     */
    @SerializedName("is_hidden")
    val isHidden: Boolean = false

    @SerializedName("pepper")
    val pepper: String? = null

    @SerializedName("is_livestream")
    val isLivestream: Boolean? = null

    @SerializedName("schedule")
    private var schedule: List<ScheduleItem>? = null

    @SerializedName("product")
    val product: Int? = null

    @SerializedName("product_id")
    val productId: Int? = null

    @SerializedName("type")
    val type: RtType? = null

    @SerializedName("position")
    val position: Int? = null

    @SerializedName("duration")
    val duration: Int? = null

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null

    @SerializedName("picture")
    val picture: String? = null

    @SerializedName("picture_light")
    val pictureLight: String? = null

    @SerializedName("picture_dark")
    val pictureDark: String? = null

    @SerializedName("video_count")
    val videoCount: Long? = null

    @SerializedName("subscribers_count")
    val subscribersCount: Long? = null


    @SerializedName("feed_subscribers_count")
    val feedSubscribersCount: Long? = null

    @SerializedName("can_subscribe")
    val canSubscribe: Boolean? = null

    @SerializedName("subscription_url")
    val subscriptionUrl: String? = null

    @SerializedName("subscription_type")
    val subscriptionType: String? = null

    @SerializedName("labels")
    val labels: List<String>? = null

    @SerializedName("author")
    val author: RtResourceAuthor? = null



    @SerializedName("hits")
    private var hits: Long? = null


    @SerializedName("is_audio")
    val isAudio: Boolean? = null

    @SerializedName("stream_type")
    val streamType: String? = null

    @SerializedName("views")
    val views: Long? = null

    /**
     * Backticks are needed because object is a Kotlin keyword. The value is a nested resource of
     * this same type, so nesting depth follows the JSON.
     */
    @SerializedName("object")
    val `object`: RtResourceResult? = null

    @SerializedName("age")
    val age: String? = null

    /**
     * This uses the same recursive type as `object` and stays null when the key is absent.
     */
    @SerializedName("video")
    val video: RtResourceResult? = null

    @SerializedName("video_id")
    val videoId: String? = null

    @SerializedName("track_id")
    val trackId: Int? = null

    @SerializedName("is_adult")
    val isAdult: Boolean? = null

    @SerializedName("pg_rating")
    val pgRating: RtAgeRatingResponse? = null

    @SerializedName("view_id")
    val viewId: String? = null

    @SerializedName("extra_params")
    val extraParams: RtFeedExtraParams? = null

    @SerializedName("is_club")
    val isClub: Boolean? = null

    @SerializedName("is_classic")
    val isClassic: Boolean? = null

    @SerializedName("thumbnail")
    val thumbnail: String? = null

    @SerializedName("watch_ttl")
    val watchTtl: Long? = null

    @SerializedName("pack_offer")
    val packOffer: RtMarketOffer? = null

    @SerializedName("purchase_ttl")
    val purchaseTtl: Long? = null

    @SerializedName("images")
    val images: List<RtProductImage>? = null

    @SerializedName("renewable")
    val renewable: Boolean? = null


}
