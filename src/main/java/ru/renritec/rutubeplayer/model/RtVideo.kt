/*
 * Holds a playable video's identifying hash together with optional metadata, start position and
 * origin flags, and converts it to and from the network's resource and next-video models.
 * Instances are built either directly, by copying another video, or from a next-video entry, and
 * missing metadata can later be filled from a description response without overwriting values
 * already present. Equality looks only at the hash, while many of the other fields are mutable so
 * they can be filled in after construction.
 */
package ru.renritec.rutubeplayer.model

import java.io.Serializable
import ru.renritec.multiplatform.shared.video.nextvideo.models.NextVideo
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType

/**
 * The immutable videoHash is the only value equals looks at. Most metadata is a nullable var so it
 * can start empty and be filled in later, while isDownloadedVideo, streamType and isAudio are
 * fixed at construction.
 */
data class RtVideo(
    val videoHash: String,
    var startProgress: Float? = null,
    var startSeconds: Float? = null,

    var title: String? = null,
    var author: String? = null,
    var authorId: Int? = null,
    var is_official: Boolean? = null,
    var hits: Long? = null,
    var created: String? = null,
    var duration: Int? = null,
    var preview_url: String? = null,
    var is_club: Boolean? = null,
    var is_classic: Boolean? = null,
    var product: Int? = null,
    var season_url: String? = null,
    var optionsParams: Map<String, String> = emptyMap(),
    var pepper: String? = null,
    var rtVideoLiveType: RtVideoLiveType? = RtVideoLiveType.NONE,
    var pg_rating: RtAgeRatingResponse? = null,
    var track_id: Int? = 0,
    var referer: String? = "",
    var fromPush: Boolean = false,
    var originType: String? = null,
    var thumbnailUrl: String? = null,
    val isDownloadedVideo: Boolean = false,
    val streamType: String? = null,
    val isAudio: Boolean = false
) : Serializable {

    /**
     * Проверяем по videoHash
     */
    override fun equals(other: Any?): Boolean {
        // A null or a value of any other type is never equal, so the smart cast below can read
        // other.videoHash.
        if (other !is RtVideo) return false
        return this.videoHash == other.videoHash
    }

    /**
     * Both origin checks are exact, case-sensitive string comparisons, so a null originType makes
     * each of them false.
     */
    val isShorts: Boolean get() = originType == "rshorts"

    val isRtb: Boolean get() = originType == "rtb"

    /**
     * Counts how many of four display fields are usable and accepts the video when at least two
     * are. For example, a title plus duration 120 gives a count of 2 and is valid, while only an
     * author gives 1 and is not. A duration of 0 or less does not count.
     */
    fun isValid(): Boolean {
        var count = 0
        if (!preview_url.isNullOrEmpty())
            count++
        if (!title.isNullOrEmpty())
            count++
        if (!author.isNullOrEmpty())
            count++
        if (duration != null && duration!! > 0)
            count++
        return count >= 2
    }

    /**
     * Treats a null live type as NONE, so callers never have to handle null.
     */
    fun getVideoLiveType(): RtVideoLiveType = this.rtVideoLiveType ?: RtVideoLiveType.NONE

    val isLive: Boolean get() = getVideoLiveType() == RtVideoLiveType.LIVE

    /**
     * Fills only fields that are still missing, so values set earlier win over the response. A
     * title of "" counts as missing, and a duration or authorId of 0 counts the same as null. A
     * missing value can be overwritten by a null from the response, for example when the response
     * has no author.
     */
    fun fullFillFromVideoDescriptionResponse(description: RtVideoDescriptionResponse) {
        if (title.isNullOrEmpty()) {
            title = description.title
        }
        if (author.isNullOrEmpty()) {
            author = description.author?.name
        }
        if ((duration ?: 0) == 0) {
            duration = description.duration
        }
        if (preview_url.isNullOrEmpty()) {
            preview_url = description.thumbnailUrl
        }
        if ((authorId ?: 0) == 0) {
            authorId = description.author?.id
        }
    }

    /**
     * Both createdTs and publicationTs take the same created value, and the author is rebuilt from
     * its name alone. isLivestream compares the raw field, so a null live type gives false.
     */
    fun toResource(): RtResourceResult {
        return RtResourceResult(
            isLivestream = rtVideoLiveType == RtVideoLiveType.LIVE,
            isOfficial = is_official,
            pgRating = pg_rating,
            pepper = pepper,
            thumbnailUrl = preview_url,
            duration = duration,
            createdTs = created,
            publicationTs = created,
            title = title,
            author = author?.let { RtResourceAuthor(name = it) },
            hits = hits,
            originType = originType,
        )
    }

    /**
     * Starts from the hash of videoHash and folds in each field by multiplying by 31 and adding
     * that field's hash, where a null field adds 0. product and track_id are Ints, so they are
     * added as their own values.
     */
    override fun hashCode(): Int {
        var result = videoHash.hashCode()
        result = 31 * result + (startProgress?.hashCode() ?: 0)
        result = 31 * result + (startSeconds?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (authorId?.hashCode() ?: 0)
        result = 31 * result + (is_official?.hashCode() ?: 0)
        result = 31 * result + (hits?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (preview_url?.hashCode() ?: 0)
        result = 31 * result + (is_club?.hashCode() ?: 0)
        result = 31 * result + (is_classic?.hashCode() ?: 0)
        result = 31 * result + (product ?: 0)
        result = 31 * result + (season_url?.hashCode() ?: 0)
        result = 31 * result + optionsParams.hashCode()
        result = 31 * result + (pepper?.hashCode() ?: 0)
        result = 31 * result + (rtVideoLiveType?.hashCode() ?: 0)
        result = 31 * result + (pg_rating?.hashCode() ?: 0)
        result = 31 * result + (track_id ?: 0)
        result = 31 * result + (referer?.hashCode() ?: 0)
        result = 31 * result + fromPush.hashCode()
        result = 31 * result + (originType?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + isDownloadedVideo.hashCode()
        result = 31 * result + (streamType?.hashCode() ?: 0)
        return result
    }

    /**
     * The text lists the fields in declaration order up to originType.
     */
    override fun toString(): String {
        return "RtVideo(" +
                "videoHash = $videoHash," +
                "startProgress = $startProgress," +
                "startSeconds = $startSeconds," +
                "title = $title," +
                "author = $author," +
                "is_official = $is_official," +
                "hits = $hits," +
                "created = $created," +
                "duration = $duration," +
                "preview_url = $preview_url," +
                "is_club = $is_club," +
                "is_classic = $is_classic," +
                "product = $product," +
                "season_url = $season_url," +
                "optionsParams = $optionsParams," +
                "pepper = $pepper," +
                "rtVideoLiveType = $rtVideoLiveType," +
                "pg_rating = $pg_rating," +
                "track_id = $track_id," +
                "referer = $referer," +
                "fromPush = $fromPush," +
                "originType = $originType" +
                ")"
    }


    /**
     * Both factories return null for a null input, so callers can pass optional values straight
     * through.
     */
    companion object {

        /**
         * Создаёт новый вариант переданного видео со всеми полями, за исключением isDownloadedVideo и streamType
         */

        fun getCopy(video: RtVideo?): RtVideo? {
            // Builds a new instance field by field rather than calling the data-class copy.
            // isDownloadedVideo, streamType and isAudio therefore fall back to their defaults. A
            // null live type is stored as NONE through getVideoLiveType.
            return video?.let {
                RtVideo(
                    videoHash = it.videoHash,
                    startProgress = it.startProgress,
                    startSeconds = it.startSeconds,
                    title = it.title,
                    author = it.author,
                    authorId = it.authorId,
                    is_official = it.is_official,
                    hits = it.hits,
                    created = it.created,
                    duration = it.duration,
                    preview_url = it.preview_url,
                    is_club = it.is_club,
                    is_classic = it.is_classic,
                    product = it.product,
                    season_url = it.season_url,
                    optionsParams = it.optionsParams,
                    pepper = it.pepper,
                    rtVideoLiveType = it.getVideoLiveType(),
                    pg_rating = it.pg_rating,
                    track_id = it.track_id,
                    referer = it.referer,
                    fromPush = it.fromPush,
                    originType = it.originType,
                    thumbnailUrl = it.thumbnailUrl,
                )
            }
        }

        /**
         * The next-video id becomes videoHash, and its thumbnail fills both preview_url and
         * thumbnailUrl. A null or false isLivestream maps to NONE, and fields not listed here keep
         * their constructor defaults.
         */
        fun fromNextVideo(video: NextVideo?): RtVideo? {
            return video?.let {
                RtVideo(
                    videoHash = it.id,
                    title = it.title,
                    author = it.authorName,
                    hits = it.hits,
                    created = it.createdTs,
                    duration = it.duration,
                    preview_url = it.thumbnailUrl,
                    rtVideoLiveType = if (it.isLivestream == true) RtVideoLiveType.LIVE else RtVideoLiveType.NONE,
                    originType = it.originType,
                    thumbnailUrl = it.thumbnailUrl,
                )
            }
        }

    }
}
