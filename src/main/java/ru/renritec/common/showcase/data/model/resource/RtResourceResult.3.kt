package ru.renritec.common.showcase.data.model.resource

import V4.EventBusHolder
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.renritec.common.showcase.data.model.RtGenre
import ru.renritec.common.showcase.data.model.RtType
import ru.renritec.common.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.common.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.common.showcase.data.model.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer

// Resource entry of a showcase response; fields are mapped from the server's JSON keys.
@EventBusHolder
@Suppress("MemberVisibilityCanBePrivate")
data class RtResourceResult(
    @SerializedName("target") val target: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("absolute_url") val absoluteUrl: String?,
    @SerializedName("view_url") val viewUrl: String?,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("origin_type") val originType: String?,
    @SerializedName("feed_name") val feedName: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?,
    @SerializedName("created_ts") val createdTs: String?,
    @SerializedName("publication_ts") val publicationTs: String?,
    @SerializedName("bgcolor") val bgcolor: String?,
    @SerializedName("no_style") val noStyle: String?,
    @SerializedName("counter_url") val counterUrl: String?,
    @SerializedName("is_hidden") val isHidden: Boolean,
    @SerializedName("pepper") val pepper: String?,
    @SerializedName("is_livestream") val isLivestream: Boolean?,
    @SerializedName("schedule") var schedule: List<ScheduleItem>?,
    @SerializedName("product") val product: Int?,
    @SerializedName("product_id") val productId: Int?,
    @SerializedName("type") val type: RtType?,
    @SerializedName("position") val position: Int?,
    @SerializedName("duration") val duration: Int?,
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
    @SerializedName("labels") val labels: List<String>?,
    @SerializedName("author") val author: RtResourceAuthor?,
    @SerializedName("hits") var hits: Long?,
    @SerializedName("is_audio") val isAudio: Boolean?,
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
    @SerializedName("genres") val genres: List<RtGenre>?
) : Serializable
