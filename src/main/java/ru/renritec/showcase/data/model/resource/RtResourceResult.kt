/*
 * A serializable resource record, mapped field by field from snake_case JSON keys with
 * kotlinx.serialization, that may carry two nested records of the same type in `object` and
 * `video`. Most accessors resolve one value by walking a fixed chain of sources, such as the own
 * field, then the nested video, then the nested object, falling back to a default; the order
 * differs from method to method, so each chain has to be read on its own. Other methods derive
 * values: playback progress and the seen flag, age-rating text, a window of schedule items around
 * the current time, and ids taken out of URL strings. The accessors keep no state between calls,
 * so any of them can be called in any order.
 */
package ru.renritec.showcase.data.model.resource

import java.util.UUID
import kotlin.math.max
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubeapi.network.request.feed.Button
import ru.renritec.showcase.data.model.RTCountry
import ru.renritec.showcase.data.model.RtGenre
import ru.renritec.showcase.data.model.RtType
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedRelated
import ru.renritec.showcase.data.model.mediaproduct.RtProductImage
import ru.renritec.showcase.data.model.schedule.ScheduleItem
import ru.renritec.showcase.data.model.video.RtActionReason
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import unnamed.parseIsoDateWithOffset
import unnamed.toFormattedContent

/**
 * Every constructor parameter has a default, so any key missing from the payload is filled in
 * rather than failing decoding. The class also implements java.io.Serializable, so instances can
 * be passed through Java serialization.
 */
@Serializable
data class RtResourceResult(
    @SerialName("target")
    val target: String? = null,
    @SerialName("url")
    val url: String? = null,
    @SerialName("absolute_url")
    val absoluteUrl: String? = null,
    @SerialName("view_url")
    val viewUrl: String? = null,
    @SerialName("video_url")
    val videoUrl: String? = null,
    @SerialName("origin_type")
    val originType: String? = null,
    @SerialName("id")
    val id: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("embed_url")
    val embedUrl: String? = null,
    @SerialName("feed_name")
    val feedName: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("width")
    val width: Int? = null,
    @SerialName("height")
    val height: Int? = null,
    @SerialName("created_ts")
    val createdTs: String? = null,
    @SerialName("publication_ts")
    val publicationTs: String? = null,
    @SerialName("bgcolor")
    val bgcolor: String? = null,
    @SerialName("no_style")
    val noStyle: String? = null,
    @SerialName("counter_url")
    val counterUrl: String? = null,
    @SerialName("is_hidden")
    val isHidden: Boolean = false,
    @SerialName("pepper")
    val pepper: String? = null,
    @SerialName("is_livestream")
    val isLivestream: Boolean? = null,
    @SerialName("schedule")
    var schedule: List<ScheduleItem>? = null,
    @SerialName("product")
    val product: Int? = null,
    @SerialName("product_id")
    val productId: Int? = null,
    @SerialName("type")
    val type: RtType? = null,
    @SerialName("position")
    val position: Int? = null,
    @SerialName("duration")
    val duration: Int? = null,
    @SerialName("thumbnail_url")
    val thumbnailImageUrl: ImageUrl? = null,
    @SerialName("picture")
    val pictureImageUrl: ImageUrl? = null,
    @SerialName("picture_light")
    val pictureLight: String? = null,
    @SerialName("picture_dark")
    val pictureDark: String? = null,
    @SerialName("video_count")
    val videoCount: Long? = null,
    @SerialName("subscribers_count")
    val subscribersCount: Long? = null,
    @SerialName("feed_subscribers_count")
    val feedSubscribersCount: Long? = null,
    @SerialName("can_subscribe")
    val canSubscribe: Boolean? = null,
    @SerialName("subscription_url")
    val subscriptionUrl: String? = null,
    @SerialName("subscription_type")
    val subscriptionType: String? = null,
    @SerialName("labels")
    val labels: List<String>? = null,
    @SerialName("author")
    val author: RtResourceAuthor? = null,
    @SerialName("hits")
    var hits: Long? = null,
    @SerialName("is_audio")
    val isAudio: Boolean? = null,
    @SerialName("stream_type")
    val streamType: String? = null,
    @SerialName("views")
    val views: Long? = null,
    @SerialName("object")
    val `object`: RtResourceResult? = null,
    @SerialName("age")
    val age: String? = null,
    @SerialName("video")
    val video: RtResourceResult? = null,
    @SerialName("video_id")
    val videoId: String? = null,
    @SerialName("track_id")
    val trackId: Int? = null,
    @SerialName("is_adult")
    val isAdult: Boolean? = null,
    @SerialName("pg_rating")
    val pgRating: RtAgeRatingResponse? = null,
    @SerialName("view_id")
    val viewId: String? = null,
    @SerialName("extra_params")
    val extraParams: RtFeedExtraParams? = null,
    @SerialName("is_club")
    val isClub: Boolean? = null,
    @SerialName("is_classic")
    val isClassic: Boolean? = null,
    @SerialName("thumbnail")
    val thumbnail: String? = null,
    @SerialName("images")
    val images: List<RtProductImage>? = null,
    @SerialName("poster_url")
    val posterUrl: String? = null,
    @SerialName("genres")
    val genres: List<RtGenre>? = null,
    @SerialName("year_start")
    val yearStart: String? = null,
    @SerialName("countries")
    val countries: List<RTCountry>? = null,
    @SerialName("catalog_picture")
    val catalogPicture: String? = null,
    @SerialName("icon")
    val iconImageUrl: ImageUrl? = null,
    @SerialName("is_official")
    val isOfficial: Boolean? = null,
    @SerialName("last_updated_ts")
    val lastUpdatedTs: String? = null,
    @SerialName("last_visit_ts")
    var lastVisitTs: String? = null,
    @SerialName("content")
    val content: String? = null,
    @SerialName("is_paid")
    val isPaid: Boolean? = null,
    @SerialName("videos_count")
    val videosCount: Long? = null,
    @SerialName("last_modified_ts")
    var lastModifiedTs: String? = null,
    @SerialName("modified")
    val modified: String? = null,
    @SerialName("kind_sign_for_user")
    val kindSignForUser: Boolean? = null,
    @SerialName("action_reason")
    val actionReason: RtActionReason? = null,
    @SerialName("common_subscription_product_codes")
    val commonSubscriptionProductCodes: List<String>? = null,
    @SerialName("feed_url")
    private val feedUrl: String? = null,
    @SerialName("related")
    val related: RtFeedRelated? = null,
    @SerialName("button")
    val button: Button? = null,
    @SerialName("unavailable")
    val unavailable: Boolean? = null,
    @Transient
    val searchResultContentType: String? = null,
    @SerialName("image")
    val image: String? = null,
    @SerialName("movie_meta")
    val movieMeta: RtResourceMovieMeta? = null,
    @SerialName("entity_id")
    val entityId: String? = null,

    @SerialName("entity_type")
    val entityType: String? = null,
    @SerialName("link")
    val link: String? = null,

    @SerialName("age_rating")
    val ageRating: String? = null,
    @SerialName("is_on_air")
    val isOnAir: Boolean? = null,
    @SerialName("is_sportevent")
    val isSportEvent: Boolean? = null,
    @SerialName("sport_data")
    val sportData: RtSportData? = null,
) : java.io.Serializable {
    // The nested object's URL is used only when the own absolute URL is null.
    fun getAbsoluteUrlString(): String? {
        return absoluteUrl ?: `object`?.absoluteUrl
    }

    // Falls back through the author ids of this record, the video and the object, then to the
    // object's own id converted with toInt, and finally to 0.
    fun getAuthorId(): Int {
        return author?.id ?: video?.author?.id ?: `object`?.author?.id ?: `object`?.id?.toInt() ?: 0
    }

    // Feed names are tried first, then author names, then the formatted title, then plain names,
    // ending in an empty string. A record with only a title therefore returns that title rather
    // than "".
    fun getAuthorName(): String {
        return feedName ?: video?.feedName ?: `object`?.feedName ?:
        author?.name ?: video?.author?.name ?: `object`?.author?.name ?:
        getFormattedTitle() ?: name ?: video?.name ?: `object`?.name ?: ""
    }

    // The object's icon comes first, then the author avatar, then the whole picture chain of
    // getVideoPicture. The first two sources are skipped when they are blank, not only when they
    // are null.
    fun getAvatar(): String? {
        return `object`?.getIconUrl()?.takeIfNotEmpty()
            ?: author?.avatarUrl?.takeIfNotEmpty()
            ?: getVideoPicture()
    }

    // The formatted description is reached only after both raw descriptions are null, so a
    // non-null raw description always wins.
    fun getFeedDescription(): String = description ?: `object`?.description ?: getFormattedDescription() ?: ""

    fun getFormattedDescription(): String? {
        return description.toFormattedContent()
    }

    fun getFormattedName(): String? {
        return name?.takeIfNotEmpty() ?:
        video?.name?.takeIfNotEmpty() ?: `object`?.name?.takeIfNotEmpty()
    }

    fun getFormattedTitle(): String? {
        return title.toFormattedContent()
    }

    // The nested calls recurse, so a video inside a video is searched as well. The own hits field
    // beats views, and views beats either nested record.
    fun getHits(): Long {
        return hits ?: views ?: video?.getHits() ?: `object`?.getHits() ?: 0
    }

    fun getIconUrl(): String? {
        return iconImageUrl?.url
    }

    // Each id is resolved through its own chain and the larger one is returned. For example,
    // product 0 and productId 7 gives 7. Both chains end with video?.productId, and all-null input
    // returns 0.
    fun getInnerProduct(): Int {
        val product = product ?: `object`?.product ?: video?.productId ?: 0
        val productId = productId ?: `object`?.productId ?: video?.productId ?: 0
        return max(product, productId)
    }

    // Unlike most chains, the object and video are tried before this record's own genres.
    fun getMovieGenres(): List<RtGenre>? {
        return `object`?.genres ?: video?.genres ?: genres
    }

    // Any first label overrides the rating text. Rating text follows the object, video, self order
    // of getPgRatingText.
    fun getPgRatingLabelText(): String? {
        return labels?.firstOrNull() ?: getPgRatingText() ?: video?.getPgRatingText()
    }

    // When allowZero is false, a rating of age 0 yields null and the chain moves on to the next
    // record.
    fun getPgRatingText(allowZero: Boolean = false): String? {
        return `object`?.pgRating.parsePgRating(allowZero) ?:
        video?.pgRating.parsePgRating(allowZero) ?: pgRating.parsePgRating(allowZero)
    }

    // Turns a rating age into a "N+" label: age 16 gives "16+". Age 0 gives "0+" only when
    // allowZero is true, and a null receiver or null age gives null.
    private fun RtAgeRatingResponse?.parsePgRating(allowZero: Boolean): String? {
        val age = this?.age?.toInt() ?: return null
        return if (allowZero || age > 0) {
            "${age}+"
        } else {
            null
        }
    }

    fun getPictureUrl(): String? {
        return pictureImageUrl?.url
    }

    // Divides the position by the resolved duration, using a divisor of 1 when the duration is
    // null, and clamps the result to 0..1. For example, position 30 and duration 60 gives 0.5, and
    // a position of 90 with the same duration is clamped to 1.
    fun getProgress(): Float {
        val progress = (position ?: 0).toFloat() / (getVideoDuration()?.toFloat() ?: 1.0f)
        return progress.coerceIn(0.0f, 1.0f)
    }


    // The object's icon is used only when it is non-blank; otherwise the own icon is used under
    // the same rule.
    fun getResourceIcon(): String? {
        return `object`?.let { obj ->
            obj.getIconUrl()?.takeIf { !it.isNullOrBlank() }
        } ?: getIconUrl().takeIf { !it.isNullOrBlank() }
    }

    // Same rule as getResourceIcon, applied to names: a blank object name falls through to the own
    // name.
    fun getResourceName(): String? {
        return `object`?.let { obj ->
            obj.name?.takeIf { !it.isNullOrBlank() }
        } ?: name?.takeIf { !it.isNullOrBlank() }
    }

    // Unlike getResourceName, a blank but non-null object age still wins here.
    fun getResourseAge(): String? {
        return `object`?.age ?: age
    }

    fun getResourseTitle(): String? {
        return `object`?.name ?: title
    }

    // The private feedUrl field can only be read through this method and wins over the author's
    // site URL.
    fun getSiteUrl(): String? {
        return feedUrl ?: author?.siteUrl
    }

    // Team logos win. Players are used only if the teams list is missing, has fewer than two
    // entries, or lacks one of its first two PNG logos.
    fun getSportLogos(): Pair<String, String>? {
        return sportData?.teams?.firstTwoLogosOrNull { it.logoPng }
            ?: sportData?.players?.firstTwoLogosOrNull { it.logoPng }
    }

    fun getSubscribersCount(): Long {
        // Here the video beats the object and this record's own count, the reverse of getHits.
        return video?.subscribersCount ?: `object`?.subscribersCount ?: subscribersCount ?: 0
    }

    fun getSuitableOriginType(): String? {
        return originType ?: `object`?.originType ?: video?.originType
    }

    // Any publication timestamp in the three records beats any creation timestamp.
    fun getSuitablePublicationTs(): String? {
        return publicationTs ?: video?.publicationTs ?: `object`?.publicationTs ?: createdTs ?: video?.createdTs ?: `object`?.createdTs
    }

    fun getSuitableStreamType(): String? {
        return streamType ?: video?.streamType ?: `object`?.streamType
    }

    fun getSuitableSubscriptionUrl(): String? {
        return subscriptionUrl ?: `object`?.subscriptionUrl ?: video?.subscriptionUrl
    }

    // The video and object ids beat the own id; entityId is the last resort.
    fun getSuitableVideoId(): String? {
        return video?.id ?: `object`?.id ?: id ?: entityId
    }

    // The link is used only when entityType equals "video"; otherwise the chain ends in null.
    fun getSuitableVideoUrl(): String? {
        return videoUrl ?: video?.videoUrl ?: `object`?.videoUrl ?: if (entityType == BANNER_ENTITY_TYPE_VIDEO) link else null
    }

    // Keeps the path segment after "video/". A target of "/video/abc123/?t=1" yields "abc123". If
    // "video/" is absent, substringAfter keeps the whole target. If nothing follows the marker,
    // the result is null.
    fun getTvBannerVideoId(): String? {
        return target?.substringAfter("video/")?.takeIf { it.isNotEmpty() }?.substringBefore("/")
    }

    // Returns the numeric id of the type, preferring this record's type over the object's.
    fun getType(): Int? {
        return type?.id ?: `object`?.type?.id
    }

    fun getThumbnailImageUrl(): String? {
        return thumbnailImageUrl?.url
    }

    fun getVideoCount(): Long {
        return video?.videoCount ?: `object`?.videoCount ?: videoCount ?: 0
    }

    fun getVideoDuration(): Int? {
        return duration ?: video?.duration ?: `object`?.duration
    }

    // Takes the pepper field, or else the value of the p query parameter in videoUrl:
    // "...?x=1&p=abc&y=2" gives "abc". It returns null when neither is present.
    fun getVideoHidden(): String? {
        return pepper ?: videoUrl?.let { Regex("[?&]p=([^&]+)").find(it)?.groupValues?.get(1) }
    }


    // Pictures of the video and object come before this record's icon, picture and plain
    // thumbnail. Blank strings are skipped at each step.
    fun getVideoPicture(): String? {
        return video?.getPictureUrl()?.takeIfNotEmpty()
            ?: `object`?.getPictureUrl()?.takeIfNotEmpty()
            ?: getIconUrl()?.takeIfNotEmpty()
            ?: getPictureUrl()?.takeIfNotEmpty()
            ?: thumbnail?.takeIfNotEmpty()
    }

    // All thumbnails across video, object and self are tried before any picture.
    fun getVideoThumbnailImageUrl(): ImageUrl? {
        return video?.thumbnailImageUrl?.takeIfNotEmpty()
            ?: `object`?.thumbnailImageUrl?.takeIfNotEmpty()
            ?: thumbnailImageUrl?.takeIfNotEmpty()
            ?: video?.pictureImageUrl?.takeIfNotEmpty()
            ?: `object`?.pictureImageUrl?.takeIfNotEmpty()
            ?: pictureImageUrl?.takeIfNotEmpty()
    }

    // String form of the same ordering as getVideoThumbnailImageUrl.
    fun getVideoThumbnailUrl(): String? {
        return video?.getThumbnailImageUrl()?.takeIfNotEmpty()
            ?: `object`?.getThumbnailImageUrl()?.takeIfNotEmpty()
            ?: getThumbnailImageUrl()?.takeIfNotEmpty()
            ?: video?.getPictureUrl()?.takeIfNotEmpty()
            ?: `object`?.getPictureUrl()?.takeIfNotEmpty()
            ?: getPictureUrl()?.takeIfNotEmpty()
    }

    // entityId stands in as the title when no record has a formatted title.
    fun getVideoTitle(): String? {
        return video?.getFormattedTitle() ?: `object`?.getFormattedTitle() ?: getFormattedTitle() ?: entityId
    }

    fun isAdultNotNull(): Boolean {
        return isAdult ?: video?.isAdult ?: `object`?.isAdult ?: false
    }

    fun isAudioNotNull(): Boolean {
        return isAudio ?: video?.isAudio ?: `object`?.isAudio ?: false
    }

    fun isLivestreamNotNull(): Boolean {
        return isLivestream ?: video?.isLivestream ?: `object`?.isLivestream ?: false
    }

    // Unlike the other flags, the object and video are checked before this record's own flag, and
    // the author's flag is checked last.
    fun isOfficialNotNull(): Boolean {
        return `object`?.isOfficial ?: video?.isOfficial ?: isOfficial ?: author?.isOfficial ?: false
    }

    fun isOnAir(): Boolean {
        return isOnAir ?: video?.isOnAir ?: `object`?.isOnAir ?: false
    }

    // Only the first non-null list is inspected: an empty but non-null own list counts as not
    // paid, even if a nested record has codes.
    fun isPaidContent(): Boolean {
        return !(commonSubscriptionProductCodes ?: video?.commonSubscriptionProductCodes ?: `object`?.commonSubscriptionProductCodes).isNullOrEmpty()
    }

    // For example, position 98 of a 100-second duration gives 0.98, which counts as seen.
    fun isSeen(): Boolean {
        return getProgress() > 0.97f
    }

    // Compares the resolved origin type, so a nested record's origin type can make this record
    // count as a short.
    fun isShorts(): Boolean {
        return getSuitableOriginType() == "rshorts"
    }

    fun isSportEvent(): Boolean {
        return isSportEvent ?: video?.isSportEvent ?: `object`?.isSportEvent ?: false
    }

    // Returns at most SCHEDULE_MAX_LIMIT items, starting at the item airing now. Items whose start
    // or stop cannot be parsed never match.
    fun takeUpcomingScheduleItems(): List<ScheduleItem>? {
        val now = System.currentTimeMillis()
        val schedule = schedule ?: return null
        // Index of the item airing now, or the first item if none is airing
        val currentIndex = schedule.indexOfFirst { item ->
            val start = item.start.parseIsoDateWithOffset() ?: return@indexOfFirst false
            val end = item.stop.parseIsoDateWithOffset() ?: return@indexOfFirst false

            now in start..end
        }.takeIf { it != INVALID_INDEX } ?: MIN_INDEX

        val startIndex = currentIndex
        // With 8 items and the current one at index 6, the window is indices 6 and 7. With an
        // empty schedule both indices are 0 and the result is an empty list.
        val endIndex = (currentIndex + SCHEDULE_MAX_LIMIT).coerceAtMost(schedule.size)
        // toList copies the sublist, so the result stays unchanged if the schedule field is later
        // reassigned or its list changes.
        return schedule.subList(startIndex, endIndex).toList()
    }

    override fun toString(): String {
        // Here the title chain starts with this record, while getVideoTitle starts with the video.
        return "RtResource VIDEO {name = ${getFormattedTitle() ?: `object`?.getFormattedTitle() ?: video?.getFormattedTitle()}, id = ${getSuitableVideoId()}}"
    }

    // Returns an empty string when no id resolves, so records without ids share the same value.
    fun uniqueId(): String {
        return (getSuitableVideoId() ?: "")
    }

    // Rejects whitespace-only strings as well as empty ones.
    private fun String.takeIfNotEmpty(): String? {
        return takeIf { !it.isNullOrBlank() }
    }

    // Looks only at the first two elements. A null logo in either one returns null, which lets
    // getSportLogos move on to the players list.
    private fun <T> List<T>.firstTwoLogosOrNull(selector: (T) -> String?): Pair<String, String>? {
        if (size < 2) return null
        val first = selector(get(0)) ?: return null
        val second = selector(get(1)) ?: return null
        return Pair(first, second)
    }

    companion object {
        private const val BANNER_ENTITY_TYPE_VIDEO = "video"
        private const val INVALID_INDEX = -1
        private const val MIN_INDEX = 0
        private const val SCHEDULE_MAX_LIMIT = 5

        /**
         * An empty result that carries only a fresh random id (as its twins in common.showcase and
         * rutubeapi make it), so two defaults never stand in for each other.
         */
        fun createDefault(): RtResourceResult = RtResourceResult(id = UUID.randomUUID().toString())
    }
}
