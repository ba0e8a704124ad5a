/*
 * Holds a video's description as parsed from JSON, with each key mapped to a nullable field that
 * is null when the key is absent. Derived properties choose among overlapping fields: the author
 * name, full description, subscriber count and subscription URL each prefer one source and fall
 * back to others. The live type combines the livestream flag with the action reason's name,
 * compared against a constant in the companion object. toString lists every constructor field,
 * private ones included.
 */
package ru.renritec.showcase.data.model.video

import android.text.TextUtils
import java.io.Serializable
import ru.renritec.rutubeapi.network.request.feed.RtPgRating
import ru.renritec.showcase.data.model.trackinfo.RtPlayTrackinfoCategory
import base.BaseModel
import ru.renritec.rutubeapi.network.utils.formatHtml
import unnamed.JsonName
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType as VideoLiveType

/**
 * Every property defaults to null, so an instance can be built with no arguments; only hideChat
 * and hideLikes are var, so only they can be reassigned after construction.
 */
@kotlinx.serialization.Serializable
data class RtVideoDescriptionResponse(
    @JsonName(value = "id") val id: String? = null,
    @JsonName(value = "product_id") val productId: Long? = null,
    @JsonName(value = "track_id") val trackId: Int? = null,
    @JsonName(value = "episode") val episode: Long? = null,
    @JsonName(value = "season") val season: Long? = null,
    @JsonName(value = "title") val title: String? = null,
    @JsonName(value = "author") val author: RtAuthorInfo? = null,
    @JsonName(value = "feed_url") val feedUrl: String? = null,
    @JsonName(value = "feed_name") val feedName: String? = null,
    @JsonName(value = "feed_subscribers_count") private val feedSubscribersCount: Long? = null,
    @JsonName(value = "subscribers_count") private val subscribersCount: Long? = null,
    @JsonName(value = "feed_subscription_url") private val feedSubscriptionUrl: String? = null,
    @JsonName(value = "subscription_url") private val subscriptionUrl: String? = null,
    @JsonName(value = "origin_type") val originType: String? = null,
    @JsonName(value = "is_livestream") val isLivestream: Boolean? = null,
    @JsonName(value = "is_official") val isOfficial: Boolean? = null,
    @JsonName(value = "action_reason") val actionReason: RtActionReason? = null,
    @JsonName(value = "description_editors") val descriptionEditors: String? = null,
    @JsonName(value = "description") val description: String? = null,
    @JsonName(value = "short_description") val shortDescription: String? = null,
    @JsonName(value = "hits") val hits: Long? = null,
    @JsonName(value = "publication_ts") val publicationTs: String? = null,
    @JsonName(value = "comments_count") val commentsCount: Int? = null,
    @JsonName(value = "category") val category: RtPlayTrackinfoCategory? = null,
    @JsonName(value = "club_params") val clubParams: String? = null,
    @JsonName(value = "tv_show_id") val tvShowId: Int? = null,
    @JsonName(value = "is_paid") val isPaid: Boolean? = null,
    @JsonName(value = "video_url") val videoUrl: String? = null,
    @JsonName(value = "thumbnail_url") val thumbnailUrl: String? = null,
    @JsonName(value = "picture_url") val pictureUrl: String? = null,
    @JsonName(value = "is_adult") val isAdult: Boolean? = null,
    @JsonName(value = "duration") val duration: Int? = null,
    @JsonName(value = "created_ts") val createdTs: String? = null,
    @JsonName(value = "hide_chat") var hideChat: Boolean? = null,
    @JsonName(value = "hide_likes") var hideLikes: Boolean? = null,
    @JsonName(value = "hide_dislikes") val hideDislikes: Boolean? = null,
    @JsonName(value = "hide_comments") val hideComments: Boolean? = null,
    @JsonName(value = "future_publication") val futurePublication: String? = null,
    @JsonName(value = "pg_rating") val pgRating: RtPgRating? = null
) : BaseModel(), Serializable {

    private val TAG: String by lazy { "RtVideoDescriptionResponse" }

    // Returns actionReason's name, or null when actionReason is null or reading its name throws.
    private fun getActionReason(): String? {
        if (actionReason == null) return null
        try {
            return actionReason.name
        } catch (e: Exception) {
            TAG
            e.toString()
            return null
        }
    }

    // Falls back from feedName to the author's name to the formatted title; the elvis chain skips
    // only nulls, so an empty feedName is returned as is.
    fun getAuthorName(): String? {
        return feedName
            ?: author?.name
            ?: getFormattedTitle()
    }

    fun getFormattedTitle(): String? = formatHtml(title)

    // TextUtils.isEmpty treats null and "" alike, so descriptionEditors wins when non-empty, then
    // description, then shortDescription; e.g. editors "" and description "Text" give "Text", and
    // when both are empty shortDescription is returned even if it is null.
    val fullDescription: String?
        get() = when {
            TextUtils.isEmpty(descriptionEditors) && TextUtils.isEmpty(description) -> shortDescription
            TextUtils.isEmpty(descriptionEditors) -> description
            else -> descriptionEditors
        }

    // A null isLivestream counts as false and yields NONE; a true flag yields LIVE_WO_LIVE when
    // the reason name equals LIVE_WO_LIVE_REASON, otherwise LIVE, including when the reason is
    // null.
    val videoLiveType: VideoLiveType
        get() {
            val actionReason = getActionReason()
            val isLive = isLivestream ?: false

            return when {
                isLive && LIVE_WO_LIVE_REASON == actionReason -> VideoLiveType.LIVE_WO_LIVE
                // This branch is reached only when the first did not match, so with the flag true
                // it catches every reason other than LIVE_WO_LIVE_REASON.
                isLivestream ?: false && LIVE_WO_LIVE_REASON != actionReason -> VideoLiveType.LIVE
                else -> VideoLiveType.NONE
            }
        }


    // Exact, case-sensitive match; a null originType gives false.
    val isShorts: Boolean
        get() = originType == "rshorts"

    // The feed-level count is preferred whenever it is non-null, so a feed count of 0 is kept
    // rather than replaced by subscribersCount.
    val suitableSubscribersCount: Long?
        get() = if (feedSubscribersCount != null) this.feedSubscribersCount else subscribersCount

    // Same preference as the subscriber count: feedSubscriptionUrl wins whenever it is non-null,
    // even if it is empty.
    val suitableSubscriptionUrl: String?
        get() = if (feedSubscriptionUrl != null) this.feedSubscriptionUrl else subscriptionUrl


    companion object {
        /**
         * Compared with the name returned by getActionReason to tell LIVE_WO_LIVE apart from LIVE.
         */
        private const val LIVE_WO_LIVE_REASON = "live_without_live"
    }

    // Prints the raw constructor fields only; derived values such as fullDescription or
    // videoLiveType are not included.
    override fun toString(): String {
        return "RtVideoDescriptionResponse(id=$id, productId=$productId, trackId=$trackId, episode=$episode, season=$season, title=$title, author=$author, feedUrl=$feedUrl, feedName=$feedName, feedSubscribersCount=$feedSubscribersCount, subscribersCount=$subscribersCount, feedSubscriptionUrl=$feedSubscriptionUrl, subscriptionUrl=$subscriptionUrl, originType=$originType, isLivestream=$isLivestream, isOfficial=$isOfficial, actionReason=${this.actionReason}, descriptionEditors=$descriptionEditors, description=$description, shortDescription=$shortDescription, hits=$hits, publicationTs=$publicationTs, commentsCount=$commentsCount, category=$category, clubParams=$clubParams, tvShowId=$tvShowId, isPaid=$isPaid, videoUrl=$videoUrl, thumbnailUrl=$thumbnailUrl, pictureUrl=$pictureUrl, isAdult=$isAdult, duration=$duration, createdTs=$createdTs, hideChat=$hideChat, hideLikes=$hideLikes, hideDislikes=$hideDislikes, hideComments=$hideComments, futurePublication=$futurePublication, pgRating=$pgRating)"
    }
}
