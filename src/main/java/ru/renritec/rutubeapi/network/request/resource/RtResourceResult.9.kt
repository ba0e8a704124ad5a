package ru.renritec.rutubeapi.network.request.resource

import java.util.UUID

import kotlinx.serialization.Serializable
import ru.renritec.rutubeapi.network.request.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtType
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer
import ru.renritec.rutubeapi.network.request.video.RtActionReason

/**
 * Every property has a default, so a payload missing any key still decodes: hasSeenIt becomes
 * false and every other property becomes null. parentVideo and linkedVideo nest this same type, so
 * the nesting depth follows the payload. Java serialization of an instance also needs each
 * non-null nested value to be java.io.Serializable.
 */
@Serializable
data class RtResourceResult(
    val createdTs: String? = null,
    val description: String? = null,
    val authorName: String? = null,
    val authorAvatar: String? = null,
    val privacyType: String? = null,
    val authorCategoryName: String? = null,
    val videoId: String? = null,
    val authorProfileAvatar: String? = null,
    val publicationTs: String? = null,
    val title: String? = null,
    val titleBrief: String? = null,
    val dzenPublicationUrl: String? = null,
    val duration: Int? = null,
    val viewCount: Int? = null,
    val embedUrl: String? = null,
    val videoUrl: String? = null,
    val shortVideoUrl: String? = null,
    val rtSharingUrl: String? = null,
    val stackedVideoUrl: String? = null,
    val hasSeenIt: Boolean = false,
    val categoryUrl: String? = null,
    val like: Boolean? = null,
    val externalLiveStreams: List<String>? = null,
    val lastWatchTime: Int? = null,
    val watchTime: Int? = null,
    val type: RtType? = null,
    val authorCategoryId: Int? = null,
    val allowComments: Int? = null,
    val deleteUrl: String? = null,
    val updateUrl: String? = null,
    val previewUrl: String? = null,
    val thumbnailUrl: String? = null,
    val likesCount: Long? = null,
    val dislikesCount: Long? = null,
    val commentsCount: Long? = null,
    val dislike: Boolean? = null,
    val videoBalancerUrl: String? = null,
    val videoWebMUrl: String? = null,
    val thumbnailUrlsListFull: List<String>? = null,
    val author: RtResourceAuthor? = null,
    val authorId: Long? = null,
    val hasUserCommentsPermission: Boolean? = null,
    val hlsStream: String? = null,
    val categoryId: Long? = null,
    val parentVideo: RtResourceResult? = null,
    val dashStream: String? = null,
    val linkedVideo: RtResourceResult? = null,
    val vimeoStream: String? = null,
    val price: Int? = null,
    val hasPublication: Boolean? = null,
    val ageRating: RtAgeRatingResponse? = null,
    val stream360: String? = null,
    val feedExtraParams: RtFeedExtraParams? = null,
    val isAddedToLater: Boolean? = null,
    val isLive: Boolean? = null,
    val gopro360Stream: String? = null,
    val lastUpdateTs: Long? = null,
    val marketOffer: RtMarketOffer? = null,
    val offerId: Long? = null,
    val thumbnailUrlsListShort: List<String>? = null,
    val isYaCloudProcessing: Boolean? = null,
    val isLiveFromBalancer: Boolean? = null,
    val stereo360Stream: String? = null,
    val stereo180Stream: String? = null,
    val debugInfo: List<String>? = null,
    val seasonEpisode: String? = null,
    val stereo360Metadata: List<String>? = null,
    val plannedPublicationTs: String? = null,
    val playbackStatus: String? = null,
    val isProtected: Boolean? = null,
    val configToken: String? = null,
    val rtcToken: String? = null,
    val defaultAngleX: String? = null,
    val supportLive: Boolean? = null,
    val episodeId: Long? = null,
    val defaultAngleY: String? = null,
    val schedulePublicationDate: String? = null,
    val isRtYoutubeSharing: Boolean? = null,
    val actionReason: RtActionReason? = null,
    val gopro360Metadata: List<String>? = null,
    val sourceUrl: String? = null,
) : java.io.Serializable {

    object Constants {

        /**
         * A Float constant, so comparisons against it happen in Float rather than Double
         * arithmetic.
         */
        const val VIDEO_NOT_SEEN_PERCENT = 0.97f
    }

    // Two instances made by createDefault get different random videoId values, so data-class
    // equals and hashCode treat them as distinct.
    companion object {
        // Builds an instance with a random video id; every other property keeps its default.
        fun createDefault() = RtResourceResult(videoId = UUID.randomUUID().toString())
    }
}
