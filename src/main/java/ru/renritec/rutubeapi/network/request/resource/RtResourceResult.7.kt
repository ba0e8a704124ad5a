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

import s4.m_2

@m_2
public class RtResourceResult : Serializable {

    /**
     * Parsed by getTvBannerVideoId for a "video/<id>/" segment.
     */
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

    @SerializedName("is_hidden")
    private val isHidden: Boolean = false

    @SerializedName("pepper")
    private val pepper: String? = null

    @SerializedName("is_livestream")
    private val isLivestream: Boolean? = null

    @SerializedName("schedule")
    private var schedule: List<ScheduleItem>? = null

    @SerializedName("product")
    private val product: Int? = null

    @SerializedName("product_id")
    private val productId: Int? = null

    /**
     * Тип документной единицы.
     */
    @SerializedName("type")
    public val type: RtType? = null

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
    public val videoCount: Long? = null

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

    /**
     * Автор.
     */
    @SerializedName("author")
    private val author: RtResourceAuthor? = null

    /**
     * Количество просмотров.
     */
    @SerializedName("hits")
    private var hits: Long? = null

    @SerializedName("is_audio")
    private val isAudio: Boolean? = null

    @SerializedName("stream_type")
    private val streamType: String? = null

    @SerializedName("views")
    private val views: Long? = null

    /**
     * Same type as this class, nested one level. Several getters fall back to it.
     */
    @SerializedName("object")
    private val `object`: RtResourceResult? = null

    @SerializedName("age")
    private val age: String? = null

    /**
     * Same type as this class. The getVideo* accessors check it before this instance's own fields.
     */
    @SerializedName("video")
    private val video: RtResourceResult? = null

    @SerializedName("video_id")
    private val videoId: String? = null

    @SerializedName("track_id")
    private val trackId: Int? = null

    @SerializedName("is_adult")
    private val isAdult: Boolean? = null

    @SerializedName("pg_rating")
    private val pgRating: RtAgeRatingResponse? = null

    @SerializedName("view_id")
    private val viewId: String? = null

    @SerializedName("extra_params")
    private val extraParams: RtFeedExtraParams? = null

    @SerializedName("is_club")
    private val isClub: Boolean? = null

    @SerializedName("is_classic")
    private val isClassic: Boolean? = null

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

    @SerializedName("year_start")
    private val yearStart: String? = null

    @SerializedName("icon")
    private val icon: String? = null

    @SerializedName("videos_count")
    private val videosCount: Long? = null

    /**
     * null, meaning the flag was absent, stays distinct from false.
     */
    public fun isAdult(): Boolean? = isAdult

    public fun getTarget(): String? = target

    public fun getThumbnail(): String? = thumbnail

    public fun getThumbnailUrl(): String? = thumbnailUrl

    public fun getTitle(): String? = title

    public fun getTrackId(): Int? = trackId

    /**
     * Takes the segment right after the first "video/" and up to the next slash, so
     * "video/abc123/" gives "abc123". With no "video/", or nothing after it, the result is null. A
     * target ending right after the id, as in "video/abc123", gives an empty string rather than
     * null, because the fallback of substringBefore is "".
     */
    public fun getTvBannerVideoId(): String? = target
        ?.substringAfter("video/", "")
        ?.takeIf { it.isNotEmpty() }
        ?.substringBefore("/", "")

    /**
     * Own type wins, and the nested object's type is the fallback. The result is null when neither
     * is present. The nested video is not consulted.
     */
    public fun getType(): Int? = type?.id ?: `object`?.type?.id

    public fun getUrl(): String? = url

    public fun getVideo(): RtResourceResult? = video

    /**
     * Кол-во видео, связанных с документом.
     */
    public fun getVideoCount(): Long = video?.videoCount ?: `object`?.videoCount ?: this.videoCount ?: 0L

    /**
     * Длительность видео.
     */
    public fun getVideoDuration(): Int? = duration ?: video?.duration ?: `object`?.duration

    public fun getVideoHidden(): String? = pepper

    public fun getVideoId(): String? = videoId

    /**
     * Nested video first, then object, then this instance's own fields. takeIfNotEmpty lets an
     * empty string fall through to the next source. Fields are read directly, so only one level of
     * nesting is searched.
     */
    public fun getVideoPicture(): String? {
        return video?.picture?.takeIfNotEmpty()
            ?: `object`?.picture?.takeIfNotEmpty()
            ?: icon?.takeIfNotEmpty()
            ?: picture?.takeIfNotEmpty()
            ?: thumbnail?.takeIfNotEmpty()
    }

    /**
     * Every thumbnailUrl source wins over every picture source, and nested ones come before this
     * instance's own at each level. The plain thumbnail field is not consulted here, though
     * getVideoPicture falls back to it.
     */
    public fun getVideoThumbnailUrl(): String? {
        return video?.thumbnailUrl?.takeIfNotEmpty()
            ?: `object`?.thumbnailUrl?.takeIfNotEmpty()
            ?: thumbnailUrl?.takeIfNotEmpty()
            ?: video?.picture?.takeIfNotEmpty()
            ?: `object`?.picture?.takeIfNotEmpty()
            ?: picture?.takeIfNotEmpty()
    }

    /**
     * The nested video's title is preferred. The next source is tried only when getFormattedTitle
     * returns null there.
     */
    public fun getVideoTitle(): String? {
        return video?.getFormattedTitle()
            ?: `object`?.getFormattedTitle()
            ?: getFormattedTitle()
    }

    public fun getVideoUrl(): String? = videoUrl

    public fun getVideosCount(): Long? = videosCount

    public fun getViewId(): String? = viewId

    public fun getViewUrl(): String? = viewUrl

    public fun getViews(): Long? = views

    public fun getWatchTtl(): Long? = watchTtl

    public fun getWidth(): Int? = width

    public fun getYearStart(): String? = yearStart

    /**
     * Uses the usual 31-multiplier scheme, where a null field adds 0 and nullable Ints add their
     * raw value. If every field is null except width = 640, the result is 640 after the width step
     * and is then multiplied by 31 at each later step, wrapping on Int overflow. The terms depend
     * on their order, so reordering lines changes every hash.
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
        result = 31 * result + (width ?: 0)
        result = 31 * result + (height ?: 0)
        result = 31 * result + (createdTs?.hashCode() ?: 0)
        result = 31 * result + (publicationTs?.hashCode() ?: 0)
        result = 31 * result + (bgcolor?.hashCode() ?: 0)
        result = 31 * result + (noStyle?.hashCode() ?: 0)
        result = 31 * result + (counterUrl?.hashCode() ?: 0)
        // isHidden is non-nullable, so it always contributes Boolean.hashCode (1231 for true, 1237
        // for false) and never 0.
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
        // The nested object and video are hashed in full, so their whole contents feed this value.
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

}
