/*
 * Holds one parsed options reply as Kotlin values, with each JSON key bound to a property through
 * its SerializedName annotation and every property nullable with a null default, so a key absent
 * from the JSON leaves its property null. The class extends BaseJsonResponse and adds one check,
 * isPlayerIframe, which reads the player and iframeUrl values to tell whether playback goes
 * through an iframe.
 */
package ru.renritec.rutubeapi.network.request.options

import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.feed.RtAppearance
import ru.renritec.rutubeapi.network.request.feed.RtPgRating
import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsApiStatDto
import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat

/**
 * Most keys are snake_case, but authorName, authorId, authorAvatar and rtOptionsDetail are
 * camelCase, so a renamed key only binds if its annotation string is edited too. Those four, plus
 * captions and pgRating, are var and can be reassigned after parsing, while the rest are fixed
 * once built. In isPlayerIframe, the match on "iframe" is exact and case-sensitive: player
 * "iframe" with iframeUrl null gives false, and a null player also gives false.
 */
data class RtOptionsResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerializedName("referer")
    val referer: String? = null,
    @SerializedName("viewer")
    val viewer: Long? = null,
    @SerializedName("black_rabbit")
    val blackRabbit: Boolean? = null,
    @SerializedName("appearance")
    val appearance: RtAppearance? = null,
    @SerializedName("video_balancer")
    val videoBalancer: RtVideoBalancer? = null,
    @SerializedName("stream_type")
    val streamType: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("tv")
    val tv: TvResponse? = null,
    @SerializedName("authorName")
    var authorName: String? = null,
    @SerializedName("authorId")
    var authorId: Int? = null,
    @SerializedName("authorAvatar")
    var authorAvatar: String? = null,
    @SerializedName("rtOptionsDetail")
    var rtOptionsDetail: RtOptionsDetail? = null,
    @SerializedName("drm_token")
    val drmToken: String? = null,
    @SerializedName("live_streams")
    val liveStreams: RtLiveStreams? = null,
    @SerializedName("advert")
    val advert: List<RtOptionsAdvert>? = null,
    @SerializedName("limits")
    val limits: List<RtAdLimit>? = null,
    @SerializedName("stat")
    val stat: List<RtOptionsStat>? = null,
    @SerializedName("stat_api")
    val statApi: List<RtOptionsApiStatDto>? = null,
    @SerializedName("fts")
    val fts: Long? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("mobile")
    val mobile: Boolean? = null,
    @SerializedName("views_history")
    val viewsHistory: String? = null,
    @SerializedName("yast")
    val yast: String? = null,
    @SerializedName("yast_live_online")
    val yastLiveOnline: String? = null,
    @SerializedName("captions")
    var captions: List<RtVideoCaptions>? = null,
    @SerializedName("has_video")
    val hasVideo: Boolean? = null,
    @SerializedName("video_id")
    val videoId: String? = null,
    @SerializedName("view_id")
    val viewId: String? = null,
    @SerializedName("player")
    val player: String? = null,
    @SerializedName("iframe_url")
    val iframeUrl: String? = null,
    @SerializedName("is_adult")
    val isAdult: Boolean? = null,
    @SerializedName("pg_rating")
    var pgRating: RtPgRating? = null
) : BaseJsonResponse() {
    /**
     * The video is played by the web player: "player" is "iframe" and an iframe_url is given
     * (the player then loads [iframeUrl]).
     */
    fun isPlayerIframe(): Boolean = player == "iframe" && iframeUrl != null
}
