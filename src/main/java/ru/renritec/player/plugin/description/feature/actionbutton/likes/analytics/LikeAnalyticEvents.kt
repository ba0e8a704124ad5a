// Written from its caller (LikesButtonAnalyticsTracker.trackReactionClick): the like button's tap events.
package ru.renritec.player.plugin.description.feature.actionbutton.likes.analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Each event passes the six nulls into AnalyticsEvent's positional arguments, then exactly two
 * pairs: the video id under "video_id" and the content type's paramValue under "content_type".
 */
sealed class LikeAnalyticEvents(name: String, videoId: String, contentType: ContentType) :
    AnalyticsEvent(name, null, null, null, null, null, null, "video_id" to videoId, "content_type" to contentType.paramValue) {
    /**
     * The subclasses differ only in the event name they pass; the video id and content type go
     * through unchanged.
     */
    class LikeClick(videoId: String, contentType: ContentType) : LikeAnalyticEvents("like_click", videoId, contentType)
    class LikeRemove(videoId: String, contentType: ContentType) : LikeAnalyticEvents("like_remove", videoId, contentType)
    class DislikeClick(videoId: String, contentType: ContentType) : LikeAnalyticEvents("dislike_click", videoId, contentType)
    class DislikeRemove(videoId: String, contentType: ContentType) : LikeAnalyticEvents("dislike_remove", videoId, contentType)
    /**
     * The only name with a "shorts_" prefix; it takes the same two parameters as the others.
     */
    class ShortsUnauthorized(videoId: String, contentType: ContentType) : LikeAnalyticEvents("shorts_like_unauthorized", videoId, contentType)
}
