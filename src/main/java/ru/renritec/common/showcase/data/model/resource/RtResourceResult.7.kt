package ru.renritec.common.showcase.data.model.resource

import V4.o_2
import Z4.T0_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.renritec.common.showcase.data.model.RtType
import ru.renritec.common.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.common.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.common.showcase.data.model.schedule.ScheduleItem
import ru.renritec.common.showcase.data.model.video.RtActionReason
import ru.renritec.rutubeapi.network.request.feed.Button
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer

/**
 * Response model for one showcase resource, read from JSON by key through the SerializedName
 * annotations. The nested object and video fields are of the same type, so a resource can wrap
 * another one, and the fallback getters below read through that wrapper.
 */
@o_2
class RtResourceResult : Serializable {
    /**
     * Every field except isHidden is nullable. A key missing from the payload leaves the field
     * null, so callers must handle null or go through the OrFallback getters.
     */
    @SerializedName("target")
    val target: String?
    @SerializedName("url")
    val url: String?
    @SerializedName("absolute_url")
    val absoluteUrl: String?
    @SerializedName("view_url")
    val viewUrl: String?
    @SerializedName("video_url")
    val videoUrl: String?
    @SerializedName("origin_type")
    val originType: String?
    @SerializedName("id")
    val id: String?
    @SerializedName("name")
    val name: String?
    @SerializedName("embed_url")
    val embedUrl: String?
    @SerializedName("feed_name")
    val feedName: String?
    @SerializedName("title")
    val title: String?
    @SerializedName("description")
    val description: String?
    @SerializedName("width")
    val width: Int?
    @SerializedName("height")
    val height: Int?
    @SerializedName("created_ts")
    val createdTs: String?
    @SerializedName("publication_ts")
    val publicationTs: String?
    @SerializedName("bgcolor")
    val bgcolor: String?
    @SerializedName("no_style")
    val noStyle: String?
    @SerializedName("counter_url")
    val counterUrl: String?
    @SerializedName("is_hidden")
    val isHidden: Boolean
    /**
     * A key missing from the payload leaves this field null.
     */
    @SerializedName("pepper")
    val pepper: String?
    @SerializedName("is_livestream")
    val isLivestream: Boolean?
    @SerializedName("schedule")
    var schedule: List<ScheduleItem>?
    @SerializedName("product")
    val product: Int?
    @SerializedName("product_id")
    val productId: Int?
    @SerializedName("type")
    val type: RtType?
    @SerializedName("position")
    val position: Int?
    @SerializedName("duration")
    val duration: Int?
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?
    @SerializedName("picture")
    val picture: String?
    @SerializedName("picture_light")
    val pictureLight: String?
    @SerializedName("picture_dark")
    val pictureDark: String?
    @SerializedName("video_count")
    val videoCount: Long?
    @SerializedName("subscribers_count")
    val subscribersCount: Long?
    @SerializedName("feed_subscribers_count")
    val feedSubscribersCount: Long?
    @SerializedName("can_subscribe")
    private val canSubscribe: Boolean?
    @SerializedName("subscription_url")
    val subscriptionUrl: String?
    @SerializedName("subscription_type")
    val subscriptionType: String?
    @SerializedName("labels")
    val labels: List<String>?
    @SerializedName("author")
    val author: RtResourceAuthor?
    @SerializedName("hits")
    var hits: Long?
    @SerializedName("is_audio")
    private val isAudio: Boolean?
    @SerializedName("stream_type")
    val streamType: String?
    @SerializedName("views")
    val views: Long?
    @SerializedName("object")
    val `object`: RtResourceResult?
    @SerializedName("age")
    val age: String?
    @SerializedName("video")
    val video: RtResourceResult?
    @SerializedName("video_id")
    val videoId: String?
    @SerializedName("track_id")
    val trackId: Int?
    @SerializedName("is_adult")
    val isAdult: Boolean?
    @SerializedName("pg_rating")
    val pgRating: RtAgeRatingResponse?
    @SerializedName("view_id")
    val viewId: String?
    @SerializedName("extra_params")
    val extraParams: RtFeedExtraParams?
    @SerializedName("is_club")
    val isClub: Boolean?
    @SerializedName("is_classic")
    val isClassic: Boolean?
    @SerializedName("thumbnail")
    val thumbnail: String?
    @SerializedName("watch_ttl")
    val watchTtl: Long?
    @SerializedName("pack_offer")
    val packOffer: RtMarketOffer?
    @SerializedName("purchase_ttl")
    val purchaseTtl: Long?
    @SerializedName("images")
    val images: List<RtProductImage>?
    @SerializedName("renewable")
    val renewable: Boolean?

    @SerializedName("purchased")
    val purchased: Boolean?

    @SerializedName("icon")
    val icon: String?

    constructor(
        seen0: Int, seen1: Int, seen2: Int, target: String?, url: String?, absoluteUrl: String?, viewUrl: String?, videoUrl: String?, originType: String?, id: String?, name: String?, embedUrl: String?, feedName: String?, title: String?, description: String?, width: Int?, height: Int?, createdTs: String?, publicationTs: String?, bgcolor: String?, noStyle: String?, counterUrl: String?, isHidden: Boolean, pepper: String?, isLivestream: Boolean?, schedule: List<ScheduleItem>?, product: Int?, productId: Int?, type: RtType?, position: Int?, duration: Int?, thumbnailUrl: String?, picture: String?, pictureLight: String?, pictureDark: String?, videoCount: Long?, subscribersCount: Long?, feedSubscribersCount: Long?, canSubscribe: Boolean?, subscriptionUrl: String?, subscriptionType: String?, labels: List<String>?, author: RtResourceAuthor?, hits: Long?, isAudio: Boolean?, streamType: String?, views: Long?, `object`: RtResourceResult?, age: String?, video: RtResourceResult?, videoId: String?, trackId: Int?, isAdult: Boolean?, pgRating: RtAgeRatingResponse?, viewId: String?, extraParams: RtFeedExtraParams?, isClub: Boolean?, isClassic: Boolean?, thumbnail: String?, watchTtl: Long?, packOffer: RtMarketOffer?, purchaseTtl: Long?, images: List<RtProductImage>?, renewable: Boolean?, purchased: Boolean?, paymentMethod: String?, posterUrl: String?, genres: List<RtGenre>?, yearStart: String?, countries: List<RTCountry>?, catalogPicture: String?, icon: String?, isOfficial: Boolean?, lastUpdatedTs: String?, lastVisitTs: String?, content: String?, isPaid: Boolean?, videosCount: Long?, lastModifiedTs: String?, modified: String?, kindSignForUser: Boolean?, actionReason: RtActionReason?, commonSubscriptionProductCodes: List<String>?, feedUrl: String?, button: Button?, unavailable: Boolean?, serializationConstructorMarker: T0_2?
    ) {
        // seen0, seen1 and seen2 are bitmasks of which fields were present. Bit n of each word
        // matches the n-th field in that word's slice of the parameter list, in parameter order. A
        // cleared bit stores null whatever argument was passed. For example, seen0 = 0x41 keeps
        // only target (0x1) and id (0x40) and nulls every other field in that word. Inserting,
        // removing or reordering a parameter shifts every later bit, so the masks and the
        // parameter list must change together.
        if (seen0 and 0x1 === 0) {
            this.target = null
        } else {
            this.target = target
        }
        if (seen0 and 0x2 === 0) {
            this.url = null
        } else {
            this.url = url
        }
        if (seen0 and 0x4 === 0) {
            this.absoluteUrl = null
        } else {
            this.absoluteUrl = absoluteUrl
        }
        if (seen0 and 0x8 === 0) {
            this.viewUrl = null
        } else {
            this.viewUrl = viewUrl
        }
        if (seen0 and 0x10 === 0) {
            this.videoUrl = null
        } else {
            this.videoUrl = videoUrl
        }
        if (seen0 and 0x20 === 0) {
            this.originType = null
        } else {
            this.originType = originType
        }
        if (seen0 and 0x40 === 0) {
            this.id = null
        } else {
            this.id = id
        }
        if (seen0 and 0x80 === 0) {
            this.name = null
        } else {
            this.name = name
        }
        if (seen0 and 0x100 === 0) {
            this.embedUrl = null
        } else {
            this.embedUrl = embedUrl
        }
        if (seen0 and 0x200 === 0) {
            this.feedName = null
        } else {
            this.feedName = feedName
        }
        if (seen0 and 0x400 === 0) {
            this.title = null
        } else {
            this.title = title
        }
        if (seen0 and 0x800 === 0) {
            this.description = null
        } else {
            this.description = description
        }
        if (seen0 and 0x1000 === 0) {
            this.width = null
        } else {
            this.width = width
        }
        if (seen0 and 0x2000 === 0) {
            this.height = null
        } else {
            this.height = height
        }
        if (seen0 and 0x4000 === 0) {
            this.createdTs = null
        } else {
            this.createdTs = createdTs
        }
        if (seen0 and 0x8000 === 0) {
            this.publicationTs = null
        } else {
            this.publicationTs = publicationTs
        }
        if (seen0 and 0x10000 === 0) {
            this.bgcolor = null
        } else {
            this.bgcolor = bgcolor
        }
        if (seen0 and 0x20000 === 0) {
            this.noStyle = null
        } else {
            this.noStyle = noStyle
        }
        if (seen0 and 0x40000 === 0) {
            this.counterUrl = null
        } else {
            this.counterUrl = counterUrl
        }
        // isHidden is the only non-null field here, so an absent key gives false instead of null.
        if (seen0 and 0x80000 === 0) {
            this.isHidden = false
        } else {
            this.isHidden = isHidden
        }
        if (seen0 and 0x100000 === 0) {
            this.pepper = null
        } else {
            this.pepper = pepper
        }
        if (seen0 and 0x200000 === 0) {
            this.isLivestream = null
        } else {
            this.isLivestream = isLivestream
        }
        if (seen0 and 0x400000 === 0) {
            this.schedule = null
        } else {
            this.schedule = schedule
        }
        if (seen0 and 0x800000 === 0) {
            this.product = null
        } else {
            this.product = product
        }
        if (seen0 and 0x1000000 === 0) {
            this.productId = null
        } else {
            this.productId = productId
        }
        if (seen0 and 0x2000000 === 0) {
            this.type = null
        } else {
            this.type = type
        }
        if (seen0 and 0x4000000 === 0) {
            this.position = null
        } else {
            this.position = position
        }
        if (seen0 and 0x8000000 === 0) {
            this.duration = null
        } else {
            this.duration = duration
        }
        if (seen0 and 0x10000000 === 0) {
            this.thumbnailUrl = null
        } else {
            this.thumbnailUrl = thumbnailUrl
        }
        if (seen0 and 0x20000000 === 0) {
            this.picture = null
        } else {
            this.picture = picture
        }
        if (seen0 and 0x40000000 === 0) {
            this.pictureLight = null
        } else {
            this.pictureLight = pictureLight
        }
        // 0x80000000 is above Int.MAX_VALUE, so toInt() gives Int.MIN_VALUE, which is the sign
        // bit. It marks pictureDark, the 32nd and last field covered by seen0.
        if (seen0 and 0x80000000.toInt() === 0) {
            this.pictureDark = null
        } else {
            this.pictureDark = pictureDark
        }
        // seen1 starts again at 0x1 with videoCount, the 33rd parameter after the three masks.
        if (seen1 and 0x1 === 0) {
            this.videoCount = null
        } else {
            this.videoCount = videoCount
        }
        if (seen1 and 0x2 === 0) {
            this.subscribersCount = null
        } else {
            this.subscribersCount = subscribersCount
        }
        if (seen1 and 0x4 === 0) {
            this.feedSubscribersCount = null
        } else {
            this.feedSubscribersCount = feedSubscribersCount
        }
        if (seen1 and 0x8 === 0) {
            this.canSubscribe = null
        } else {
            this.canSubscribe = canSubscribe
        }
        if (seen1 and 0x10 === 0) {
            this.subscriptionUrl = null
        } else {
            this.subscriptionUrl = subscriptionUrl
        }
        if (seen1 and 0x20 === 0) {
            this.subscriptionType = null
        } else {
            this.subscriptionType = subscriptionType
        }
        if (seen1 and 0x40 === 0) {
            this.labels = null
        } else {
            this.labels = labels
        }
        if (seen1 and 0x80 === 0) {
            this.author = null
        } else {
            this.author = author
        }
        if (seen1 and 0x100 === 0) {
            this.hits = null
        } else {
            this.hits = hits
        }
        if (seen1 and 0x200 === 0) {
            this.isAudio = null
        } else {
            this.isAudio = isAudio
        }
        if (seen1 and 0x400 === 0) {
            this.streamType = null
        } else {
            this.streamType = streamType
        }
        if (seen1 and 0x800 === 0) {
            this.views = null
        } else {
            this.views = views
        }
        if (seen1 and 0x1000 === 0) {
            this.`object` = null
        } else {
            this.`object` = `object`
        }
        if (seen1 and 0x2000 === 0) {
            this.age = null
        } else {
            this.age = age
        }
        if (seen1 and 0x4000 === 0) {
            this.video = null
        } else {
            this.video = video
        }
        if (seen1 and 0x8000 === 0) {
            this.videoId = null
        } else {
            this.videoId = videoId
        }
        if (seen1 and 0x10000 === 0) {
            this.trackId = null
        } else {
            this.trackId = trackId
        }
        if (seen1 and 0x20000 === 0) {
            this.isAdult = null
        } else {
            this.isAdult = isAdult
        }
        if (seen1 and 0x40000 === 0) {
            this.pgRating = null
        } else {
            this.pgRating = pgRating
        }
        if (seen1 and 0x80000 === 0) {
            this.viewId = null
        } else {
            this.viewId = viewId
        }
        if (seen1 and 0x100000 === 0) {
            this.extraParams = null
        } else {
            this.extraParams = extraParams
        }
        if (seen1 and 0x200000 === 0) {
            this.isClub = null
        } else {
            this.isClub = isClub
        }
        if (seen1 and 0x400000 === 0) {
            this.isClassic = null
        } else {
            this.isClassic = isClassic
        }
        if (seen1 and 0x800000 === 0) {
            this.thumbnail = null
        } else {
            this.thumbnail = thumbnail
        }
        if (seen1 and 0x1000000 === 0) {
            this.watchTtl = null
        } else {
            this.watchTtl = watchTtl
        }
        if (seen1 and 0x2000000 === 0) {
            this.packOffer = null
        } else {
            this.packOffer = packOffer
        }
        if (seen1 and 0x4000000 === 0) {
            this.purchaseTtl = null
        } else {
            this.purchaseTtl = purchaseTtl
        }
        if (seen1 and 0x8000000 === 0) {
            this.images = null
        } else {
            this.images = images
        }
        if (seen1 and 0x10000000 === 0) {
            this.renewable = null
        } else {
            this.renewable = renewable
        }
        if (seen1 and 0x20000000 === 0) {
            this.purchased = null
        } else {
            this.purchased = purchased
        }
        if (seen1 and 0x40000000 === 0) {
            this.paymentMethod = null
        } else {
            this.paymentMethod = paymentMethod
        }
        // The sign bit of seen1 marks posterUrl, the last field this word covers.
        if (seen1 and 0x80000000.toInt() === 0) {
            this.posterUrl = null
        } else {
            this.posterUrl = posterUrl
        }
        // seen2 starts again at 0x1 with genres and runs up to 0x40000 for unavailable, 19 bits in
        // all. Its upper bits are never checked.
        if (seen2 and 0x1 === 0) {
            this.genres = null
        } else {
            this.genres = genres
        }
        if (seen2 and 0x2 === 0) {
            this.yearStart = null
        } else {
            this.yearStart = yearStart
        }
        if (seen2 and 0x4 === 0) {
            this.countries = null
        } else {
            this.countries = countries
        }
        if (seen2 and 0x8 === 0) {
            this.catalogPicture = null
        } else {
            this.catalogPicture = catalogPicture
        }
        if (seen2 and 0x10 === 0) {
            this.icon = null
        } else {
            this.icon = icon
        }
        if (seen2 and 0x20 === 0) {
            this.isOfficial = null
        } else {
            this.isOfficial = isOfficial
        }
        if (seen2 and 0x40 === 0) {
            this.lastUpdatedTs = null
        } else {
            this.lastUpdatedTs = lastUpdatedTs
        }
        if (seen2 and 0x80 === 0) {
            this.lastVisitTs = null
        } else {
            this.lastVisitTs = lastVisitTs
        }
        if (seen2 and 0x100 === 0) {
            this.content = null
        } else {
            this.content = content
        }
        if (seen2 and 0x200 === 0) {
            this.isPaid = null
        } else {
            this.isPaid = isPaid
        }
        if (seen2 and 0x400 === 0) {
            this.videosCount = null
        } else {
            this.videosCount = videosCount
        }
        if (seen2 and 0x800 === 0) {
            this.lastModifiedTs = null
        } else {
            this.lastModifiedTs = lastModifiedTs
        }
        if (seen2 and 0x1000 === 0) {
            this.modified = null
        } else {
            this.modified = modified
        }
        if (seen2 and 0x2000 === 0) {
            this.kindSignForUser = null
        } else {
            this.kindSignForUser = kindSignForUser
        }
        if (seen2 and 0x4000 === 0) {
            this.actionReason = null
        } else {
            this.actionReason = actionReason
        }
        if (seen2 and 0x8000 === 0) {
            this.commonSubscriptionProductCodes = null
        } else {
            this.commonSubscriptionProductCodes = commonSubscriptionProductCodes
        }
        if (seen2 and 0x10000 === 0) {
            this.feedUrl = null
        } else {
            this.feedUrl = feedUrl
        }
        if (seen2 and 0x20000 === 0) {
            this.button = null
        } else {
            this.button = button
        }
        if (seen2 and 0x40000 === 0) {
            this.unavailable = null
        } else {
            this.unavailable = unavailable
        }
    }

    /**
     * The order is own hits, then own views, then the nested video and then the nested object,
     * each resolved the same way in turn. Only null falls through, so hits = 0 returns 0 even when
     * views is 120. With hits null and views 120 the result is 120. With nothing set anywhere the
     * result is 0. The call depth follows how deeply the resources are nested.
     */
    fun hitsOrFallback(): Long = hits  // иногда приходит hits, иногда views, а ещё через video и object может приходить
        ?: views
        ?: video?.hitsOrFallback()
        ?: `object`?.hitsOrFallback()
        ?: 0L

    /**
     * The order is the reverse of hitsOrFallback: the nested video first, then object, and this
     * resource's own count last. Only one level is read, with no recursion into deeper nesting.
     * For example, with video.subscribersCount = 5 and an own count of 9 the result is 5. If none
     * is set the result is 0.
     */
    fun subscribersCountOrFallback(): Long = video?.subscribersCount
        ?: `object`?.subscribersCount
        ?: subscribersCount
        ?: 0L

    /**
     * Unlike the other getters, this one checks this resource's own type first and then only
     * object's type. video is never consulted. It returns null when neither has a type, so callers
     * must handle null.
     */
    fun typeIdOrFallback(): Int? = type?.id
        ?: `object`?.type?.id

    /**
     * Same order as subscribersCountOrFallback: video, then object, then this resource's own
     * videoCount, and 0 when none is set. Only a null value moves on to the next source, so a
     * nested count of 0 hides a non-zero own count.
     */
    fun videoCountOrFallback(): Long =
        video?.videoCount ?: `object`?.videoCount
        ?: videoCount
        ?: 0L
}
