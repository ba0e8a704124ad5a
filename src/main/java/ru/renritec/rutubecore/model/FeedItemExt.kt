/*
 * Builds a player video model from a default feed item, or returns null when no video id can be
 * derived from the item and the base url. Most fields are copied from the item's resource through
 * its getters, and the item's product is copied as well. The feed source url is kept only for some
 * resource types. The live type follows different rules for the TV app and for other apps.
 */
package ru.renritec.rutubecore.model

import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.network.videoIdFromFeedItem
import ru.renritec.rutubecore.utils.isTvApp

fun DefaultFeedItem.toRtVideo(baseUrl: String, fromPush: Boolean = false): RtVideo? {
    // Returning here means no RtVideo is created, so callers get null for items without a
    // resolvable video id.
    val videoId = videoIdFromFeedItem(this, baseUrl) ?: return null
    // The feed source url (season_url) is kept only when the type is set and is not 1, because a missing type
    // counts as 1.
    return RtVideo(
        videoId,
        null,
        null,
        title = resource.getVideoTitle(),
        author = resource.getAuthorName(),
        authorId = resource.getAuthorId(),
        is_official = resource.isOfficialNotNull(),
        hits = resource.getHits(),
        created = resource.getSuitablePublicationTs(),
        duration = resource.getVideoDuration(),
        preview_url = resource.getVideoThumbnailUrl(),
        is_club = resource.isClub,
        is_classic = resource.isClassic,
        product = product,
        season_url = feedSource?.url.takeIf { resource.getType() ?: 1 != 1 },
        pepper = resource.getVideoHidden(),
        rtVideoLiveType = when {
            // On TV, only the resource's livestream flag decides the live type. Elsewhere, the
            // item counts as live only when its cell style equals the provider's live card style,
            // whatever the resource says.
            isTvApp() && resource.isLivestreamNotNull() -> RtVideoLiveType.LIVE
            !isTvApp() && RtApp.component.cellStylesProvider.liveCard() == cellStyle -> RtVideoLiveType.LIVE
            else -> RtVideoLiveType.NONE
        },
        pg_rating = resource.pgRating,
        track_id = resource.trackId,
        fromPush = fromPush,
        originType = resource.getSuitableOriginType(),
        thumbnailUrl = resource.getVideoThumbnailUrl(),
        streamType = resource.streamType,
        isAudio = resource.isAudioNotNull()
    )
}
