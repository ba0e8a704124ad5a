package ru.renritec.common.showcase.data.model.resource

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.serialization.SerialName

import ru.renritec.common.showcase.data.model.RTCountry
import ru.renritec.common.showcase.data.model.RtGenre
import ru.renritec.common.showcase.data.model.RtType
import ru.renritec.common.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.common.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.common.showcase.data.model.schedule.ScheduleItem
import ru.renritec.common.showcase.data.model.video.RtActionReason
import ru.renritec.rutubeapi.network.request.feed.Button
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer

/**
 * The annotation is written with its full package because java.io.Serializable is imported under
 * the same simple name and is implemented below. Both annotations must stay on this class, since
 * each names a different interface.
 */
@kotlinx.serialization.Serializable
data class RtResourceResult(
    @SerialName("target")
    @SerializedName("target")
    private val target: String? = null,
    @SerialName("url")
    @SerializedName("url")
    private val url: String? = null,         //url to object
    @SerialName("absolute_url")
    @SerializedName("absolute_url")
    private val absoluteUrl: String? = null, //Absolute link to object
    @SerialName("view_url")
    @SerializedName("view_url")
    private val viewUrl: String? = null,     //view link
    @SerialName("video_url")
    @SerializedName("video_url")
    private val videoUrl: String? = null,
    @SerialName("origin_type")
    @SerializedName("origin_type")
    private val originType: String? = null,
    @SerialName("id")
    @SerializedName("id")
    private val id: String? = null,          //Row id
    @SerialName("name")
    @SerializedName("name")
    private val name: String? = null,
    @SerialName("embed_url")
    @SerializedName("embed_url")
    private val embedUrl: String? = null,
    @SerialName("feed_name")
    @SerializedName("feed_name")
    private val feedName: String? = null,
    @SerialName("title")
    @SerializedName("title")
    private val title: String? = null,          //Header
    @SerialName("description")
    @SerializedName("description")
    private val description: String? = null,    //Description
    @SerialName("width")
    @SerializedName("width")
    private val width: Int? = null,             //Column width
    @SerialName("height")
    @SerializedName("height")
    private val height: Int? = null,            //Column height
    @SerialName("created_ts")
    @SerializedName("created_ts")
    private val createdTs: String? = null,
    @SerialName("publication_ts")
    @SerializedName("publication_ts")
    private val publicationTs: String? = null,
    @SerialName("bgcolor")
    @SerializedName("bgcolor")
    private val bgcolor: String? = null,        //Background color
    @SerialName("no_style")
    @SerializedName("no_style")
    private val noStyle: String? = null,
    @SerialName("counter_url")
    @SerializedName("counter_url")
    private val counterUrl: String? = null,     //Link to impression counter
    @SerialName("is_hidden")
    @SerializedName("is_hidden")
    private val isHidden: Boolean = false,
    @SerialName("pepper")
    @SerializedName("pepper")
    private val pepper: String? = null,
    @SerialName("is_livestream")
    @SerializedName("is_livestream")
    private val isLivestream: Boolean? = null,
    @SerialName("schedule")
    @SerializedName("schedule")
    private var schedule: List<ScheduleItem>? = null,
    @SerialName("product")
    @SerializedName("product")
    private val product: Int? = null,
    @SerialName("product_id")
    @SerializedName("product_id")
    private val productId: Int? = null,
    @SerialName("type")
    @SerializedName("type")
    private val type: RtType? = null,          //Type
    @SerialName("position")
    @SerializedName("position")
    private val position: Int? = null,         //Sequence number
    @SerialName("duration")
    @SerializedName("duration")
    private val duration: Int? = null,         //Movie's duration
    @SerialName("thumbnail_url")
    @SerializedName("thumbnail_url")
    private val thumbnailUrl: String? = null,
    @SerialName("picture")
    @SerializedName("picture")
    private val picture: String? = null,            //Poster for cell without style
    @SerialName("picture_light")
    @SerializedName("picture_light")
    private val pictureLight: String? = null,            //Poster for cell with light style
    @SerialName("picture_dark")
    @SerializedName("picture_dark")
    private val pictureDark: String? = null,            //Poster for cell with dark style
    @SerialName("video_count")
    @SerializedName("video_count")
    private val videoCount: Long? = null,      //Video count
    @SerialName("subscribers_count")
    @SerializedName("subscribers_count")
    private val subscribersCount: Long? = null,  //Subscribers count
    @SerialName("feed_subscribers_count")
    @SerializedName("feed_subscribers_count")
    private val feedSubscribersCount: Long? = null, //Feed subscribers count
    @SerialName("can_subscribe")
    @SerializedName("can_subscribe")
    private val canSubscribe: Boolean? = null,
    @SerialName("subscription_url")
    @SerializedName("subscription_url")
    private val subscriptionUrl: String? = null,                  //Subscription endpoint
    @SerialName("subscription_type")
    @SerializedName("subscription_type")
    private val subscriptionType: String? = null,
    @SerialName("labels")
    @SerializedName("labels")
    private val labels: List<String>? = null,
    @SerialName("author")
    @SerializedName("author")
    private val author: RtResourceAuthor? = null,               //Information about author
    @SerialName("hits")
    @SerializedName("hits")
    private var hits: Long? = null,              //Video's view count
    @SerialName("is_audio")
    @SerializedName("is_audio")
    private val isAudio: Boolean? = null,
    @SerialName("stream_type")
    @SerializedName("stream_type")
    private val streamType: String? = null,
    @SerialName("views")
    @SerializedName("views")
    private val views: Long? = null,
    @SerialName("object")
    @SerializedName("object")
    private val `object`: RtResourceResult? = null,
    @SerialName("age")
    @SerializedName("age")
    private val age: String? = null,               //Age limit
    @SerialName("video")
    @SerializedName("video")
    private val video: RtResourceResult? = null,
    @SerialName("video_id")
    @SerializedName("video_id")
    private val videoId: String? = null,
    @SerialName("track_id")
    @SerializedName("track_id")
    private val trackId: Int? = null,
    @SerialName("is_adult")
    @SerializedName("is_adult")
    private val isAdult: Boolean? = null,              //Age limit
    @SerialName("pg_rating")
    @SerializedName("pg_rating")
    private val pgRating: RtAgeRatingResponse? = null,              //Age limit
    @SerialName("view_id")
    @SerializedName("view_id")
    private val viewId: String? = null,
    @SerialName("extra_params")
    @SerializedName("extra_params")
    private val extraParams: RtFeedExtraParams? = null,
    @SerialName("is_club")
    @SerializedName("is_club")
    private val isClub: Boolean? = null,
    @SerialName("is_classic")
    @SerializedName("is_classic")
    private val isClassic: Boolean? = null,
    @SerialName("thumbnail")
    @SerializedName("thumbnail")
    private val thumbnail: String? = null,
    @SerialName("watch_ttl")
    @SerializedName("watch_ttl")
    private val watchTtl: Long? = null,
    @SerialName("pack_offer")
    @SerializedName("pack_offer")
    private val packOffer: RtMarketOffer? = null,
    @SerialName("purchase_ttl")
    @SerializedName("purchase_ttl")
    private val purchaseTtl: Long? = null,
    @SerialName("images")
    @SerializedName("images")
    private val images: List<RtProductImage>? = null,
    @SerialName("renewable")
    @SerializedName("renewable")
    private val renewable: Boolean? = null,
    @SerialName("purchased")
    @SerializedName("purchased")
    private val purchased: Boolean? = null,
    @SerialName("payment_method")
    @SerializedName("payment_method")
    private val paymentMethod: String? = null,
    @SerialName("poster_url")
    @SerializedName("poster_url")
    private val posterUrl: String? = null,
    @SerialName("genres")
    @SerializedName("genres")
    private val genres: List<RtGenre>? = null,
    @SerialName("year_start")
    @SerializedName("year_start")
    private val yearStart: String? = null,
    @SerialName("countries")
    @SerializedName("countries")
    private val countries: List<RTCountry>? = null,
    @SerialName("catalog_picture")
    @SerializedName("catalog_picture")
    private val catalogPicture: String? = null,
    @SerialName("icon")
    @SerializedName("icon")
    private val icon: String? = null,
    @SerialName("is_official")
    @SerializedName("is_official")
    private val isOfficial: Boolean? = null,
    @SerialName("last_updated_ts")
    @SerializedName("last_updated_ts")
    private val lastUpdatedTs: String? = null,
    @SerialName("last_visit_ts")
    @SerializedName("last_visit_ts")
    private var lastVisitTs: String? = null,
    @SerialName("content")
    @SerializedName("content")
    private val content: String? = null,
    @SerialName("is_paid")
    @SerializedName("is_paid")
    private val isPaid: Boolean? = null,
    @SerialName("videos_count")
    @SerializedName("videos_count")
    private val videosCount: Long? = null,
    @SerialName("last_modified_ts")
    @SerializedName("last_modified_ts")
    private var lastModifiedTs: String? = null,
    @SerialName("modified")
    @SerializedName("modified")
    private val modified: String? = null,
    @SerialName("kind_sign_for_user")
    @SerializedName("kind_sign_for_user")
    private val kindSignForUser: Boolean? = null,
    @SerialName("action_reason")
    @SerializedName("action_reason")
    private val actionReason: RtActionReason? = null,
    @SerialName("common_subscription_product_codes")
    @SerializedName("common_subscription_product_codes")
    private val commonSubscriptionProductCodes: List<String>? = null,
    @SerialName("feed_url")
    @SerializedName("feed_url")
    private val feedUrl: String? = null,
    @SerialName("button")
    @SerializedName("button")
    private val button: Button? = null,
    @SerialName("unavailable")
    @SerializedName("unavailable")
    private val unavailable: Boolean? = null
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
        target = target,
        url = url,
        absoluteUrl = null,
        viewUrl = null,
        videoUrl = null,
        originType = origin_type,
        id = id,
        name = name,
        embedUrl = embedUrl,
        feedName = feedName,
        title = title,
        description = description,
        width = null,
        height = null,
        createdTs = created_ts,
        bgcolor = null,
        noStyle = null,
        counterUrl = null,
        pepper = null,
        isLivestream = null,
        schedule = null,
        product = null,
        productId = null,
        type = null,
        position = null,
        duration = duration,
        thumbnailUrl = thumbnail_url,
        picture = null,
        pictureLight = null,
        pictureDark = null,
        videoCount = null,
        subscribersCount = null,
        feedSubscribersCount = null,
        canSubscribe = null,
        subscriptionUrl = null,
        subscriptionType = null,
        labels = null,
        author = author,
        hits = null,
        isAudio = null,
        streamType = null,
        views = null,
        `object` = null,
        age = null,
        video = null,
        videoId = null,
        trackId = null,
        isAdult = null,
        pgRating = pgRating,
        viewId = null,
        extraParams = null,
        isClub = null,
        isClassic = null,
        isHidden = false,
        thumbnail = null,
        watchTtl = null,
        publicationTs = publicationTs,
        packOffer = null,
        purchaseTtl = null,
        images = null,
        renewable = null,
        purchased = null,
        paymentMethod = null,
        posterUrl = posterUrl,
        genres = genres,
        yearStart = null,
        countries = countries,
        catalogPicture = catalogPicture,
    )
}
