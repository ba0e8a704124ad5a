package ru.renritec.rutubeapi.network.request.resource

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

import ru.renritec.rutubeapi.network.request.feed.RTCountry
import ru.renritec.rutubeapi.network.request.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtGenre
import ru.renritec.rutubeapi.network.request.feed.RtType
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.mediaproduct.RtProductImage
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.video.RtActionReason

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
	@SerializedName("feed_url") val feedUrl: String? = null
) : Serializable {

	// Each call gets a new random UUID string of 36 characters. Because equals compares every
	// field, including id, two defaults are practically never equal. They cannot stand in for each
	// other as keys.
	companion object {
		// Empty result that only carries a freshly generated id
		fun createDefault(): RtResourceResult = RtResourceResult(
			id = UUID.randomUUID().toString(),
			isHidden = false
		)
	}
}
