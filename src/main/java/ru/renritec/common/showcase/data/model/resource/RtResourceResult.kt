package ru.renritec.common.showcase.data.model.resource

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

import ru.renritec.common.showcase.data.model.RTCountry
import ru.renritec.common.showcase.data.model.RtGenre
import ru.renritec.common.showcase.data.model.RtType
import ru.renritec.common.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.common.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.common.showcase.data.model.schedule.ScheduleItem
import ru.renritec.common.showcase.data.model.video.RtActionReason
import ru.renritec.rutubeapi.network.request.feed.Button
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer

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
    }
}
