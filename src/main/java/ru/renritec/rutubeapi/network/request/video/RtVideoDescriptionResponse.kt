/*
 * Models the JSON description of a single video, readable by Gson through @SerializedName and by
 * kotlinx.serialization through @SerialName, which is added only where the JSON key differs from
 * the property name. All raw properties are nullable and default to null, so absent keys leave
 * nulls rather than failing. Computed getters layer fallbacks on top: author name, full
 * description, subscriber count and subscription URL each pick the first usable source. The live
 * type is derived from isLivestream combined with the name of the action reason.
 */
package ru.renritec.rutubeapi.network.request.video

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.feed.RtPgRating
import ru.renritec.rutubeapi.network.request.trackinfo.RtPlayTrackinfoCategory
import ru.renritec.rutubeapi.network.utils.formatHtml

/**
 * hideChat and hideLikes are var, so unlike the other fields they can be changed after parsing;
 * equals and hashCode of this data class follow those changes.
 */
@kotlinx.serialization.Serializable
data class RtVideoDescriptionResponse(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("product_id")
    @SerialName("product_id")
    val productId: Long? = null,

    @SerializedName("track_id")
    @SerialName("track_id")
    val trackId: Int? = null,

    @SerializedName("episode")
    val episode: Long? = null,

    @SerializedName("season")
    val season: Long? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("author")
    val author: RtAuthorInfo? = null,

    @SerializedName("feed_url")
    @SerialName("feed_url")
    val feedUrl: String? = null,

    @SerializedName("feed_name")
    @SerialName("feed_name")
    val feedName: String? = null,

    @SerializedName("feed_subscribers_count")
    @SerialName("feed_subscribers_count")
    private val feedSubscribersCount: Long? = null,

    @SerializedName("subscribers_count")
    @SerialName("subscribers_count")
    private val subscribersCount: Long? = null,

    @SerializedName("feed_subscription_url")
    @SerialName("feed_subscription_url")
    private val feedSubscriptionUrl: String? = null,

    @SerializedName("subscription_url")
    @SerialName("subscription_url")
    private val subscriptionUrl: String? = null,

    @SerializedName("origin_type")
    @SerialName("origin_type")
    val originType: String? = null,

    @SerializedName("is_livestream")
    @SerialName("is_livestream")
    val isLivestream: Boolean? = null,

    @SerializedName("is_official")
    @SerialName("is_official")
    val isOfficial: Boolean? = null,

    @SerializedName("action_reason")
    @SerialName("action_reason")
    val actionReason: RtActionReason? = null,

    @SerializedName("description_editors")
    @SerialName("description_editors")
    val descriptionEditors: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("short_description")
    @SerialName("short_description")
    val shortDescription: String? = null,

    @SerializedName("hits")
    val hits: Long? = null,

    @SerializedName("publication_ts")
    @SerialName("publication_ts")
    val publicationTs: String? = null,

    @SerializedName("comments_count")
    @SerialName("comments_count")
    val commentsCount: Int? = null,

    @SerializedName("category")
    val category: RtPlayTrackinfoCategory? = null,

    @SerializedName("club_params")
    @SerialName("club_params")
    val clubParams: String? = null,

    @SerializedName("tv_show_id")
    @SerialName("tv_show_id")
    val tvShowId: Int? = null,

    @SerializedName("is_paid")
    @SerialName("is_paid")
    val isPaid: Boolean? = null,

    @SerializedName("video_url")
    @SerialName("video_url")
    val videoUrl: String? = null,

    @SerializedName("thumbnail_url")
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerializedName("picture_url")
    @SerialName("picture_url")
    val pictureUrl: String? = null,

    @SerializedName("is_adult")
    @SerialName("is_adult")
    val isAdult: Boolean? = null,

    @SerializedName("duration")
    val duration: Int? = null,

    @SerializedName("created_ts")
    @SerialName("created_ts")
    val createdTs: String? = null,

    @SerializedName("hide_chat")
    @SerialName("hide_chat")
    var hideChat: Boolean? = null,

    @SerializedName("hide_likes")
    @SerialName("hide_likes")
    var hideLikes: Boolean? = null,

    @SerializedName("hide_dislikes")
    @SerialName("hide_dislikes")
    val hideDislikes: Boolean? = null,

    @SerializedName("hide_comments")
    @SerialName("hide_comments")
    val hideComments: Boolean? = null,

    @SerializedName("future_publication")
    @SerialName("future_publication")
    val futurePublication: String? = null,

    @SerializedName("pg_rating")
    @SerialName("pg_rating")
    val pgRating: RtPgRating? = null
) : BaseJsonResponse(), Serializable {

    private val TAG by lazy { "RtVideoDescriptionResponse" }

    // Yields the name of actionReason, or null when actionReason is null or reading its name
    // throws, so videoLiveType can compare a plain string without crashing.
    private fun getActionReason(): String? {
        return actionReason?.let {
            try {
                it.name
            } catch (e: Exception) {
                null
            }
        }
    }

    val authorName: String?
        get() {
            // Falls through only on null: for example, with feedName null and author null the
            // result is the formatted title. An empty feedName still wins.
            return feedName ?: author?.name ?: formattedTitle
        }

    val formattedTitle: String?
        get() {
            // Passes the raw, possibly null, title to formatHtml; what comes back for null is
            // decided there.
            return formatHtml(title)
        }

    /**
     * Возвращает полное описание видео.
     * Сначала берется описание от редакторов, если оно пустое - обычное описание.
     * Если редакторское и обычное описание пустые - берется short_description
     */
    val fullDescription: String?
        get() = when {
            // TextUtils.isEmpty counts both null and "" as empty. For example, editors "" and
            // description null give shortDescription, which may itself be null or empty.
            TextUtils.isEmpty(descriptionEditors) && TextUtils.isEmpty(description) -> shortDescription
            TextUtils.isEmpty(descriptionEditors) -> description
            else -> descriptionEditors
        }

    val suitableSubscribersCount: Long?
        get() {
            // Only null falls through here, so a feed count of 0 is returned instead of
            // subscribersCount.
            return feedSubscribersCount ?: subscribersCount
        }

    val suitableSubscriptionUrl: String?
        get() {
            // As with the count, an empty feed subscription URL is returned as is; only null
            // selects subscriptionUrl.
            return feedSubscriptionUrl ?: subscriptionUrl
        }

    val videoLiveType: RtVideoLiveType
        get() {
            val actionReason = getActionReason()
            return when {
                // Elvis binds tighter than &&, so a null isLivestream counts as false. For
                // example, true with reason "live_without_live" gives LIVE_WO_LIVE; true with any
                // other reason, or none, gives LIVE; false or null gives NONE.
                isLivestream ?: false && LIVE_WO_LIVE_REASON == actionReason
                -> RtVideoLiveType.LIVE_WO_LIVE
                isLivestream ?: false && LIVE_WO_LIVE_REASON != actionReason
                -> RtVideoLiveType.LIVE
                else -> RtVideoLiveType.NONE
            }
        }

    // Exact, case-sensitive match; a null originType gives false.
    fun isShorts(): Boolean = originType == "rshorts"

    // The platform's own material ("rtb" origin), as RtVideo.isRtb; read by the download controller.
    val isRtb: Boolean get() = originType == "rtb"

    companion object {

        /**
         * Compared with the action reason's name in videoLiveType to tell LIVE_WO_LIVE apart from
         * LIVE.
         */
        private const val LIVE_WO_LIVE_REASON = "live_without_live"
    }

}
