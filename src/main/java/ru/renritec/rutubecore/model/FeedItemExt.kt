package ru.renritec.rutubecore.model

import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.network.videoIdFromFeedItem

fun DefaultFeedItem.toRtVideo(baseUrl: String, fromPush: Boolean = false): RtVideo? {
    // With no video id, no RtVideo is built.
    val videoId = videoIdFromFeedItem(this, baseUrl) ?: return null
    // The feedSourceUrl is kept only when type_2 is set and is not 1, because a missing type
    // counts as 1.
    return RtVideo(
        videoId,
        null,
        null,
        videoTitle = resource.videoTitle,
        authorName = resource.authorName,
        authorId = resource.authorId,
        isOfficial = resource.isOfficialNotNull,
        hits = resource.hits_2,
        publicationTs = resource.suitablePublicationTs,
        videoDuration = resource.videoDuration,
        videoThumbnailUrl = resource.videoThumbnailUrl,
        isClub = resource.isClub,
        isClassic = resource.isClassic,
        product = product,
        feedSourceUrl = feedSource?.url.takeIf { resource.type_2 ?: 1 != 1 },
        hidden = resource.videoHidden,
        liveType = when {
            // On TV, live comes from the resource flag. Elsewhere, only the live card cell style
            // marks a video as live.
            RtApp.isTvApp() && resource.isLivestreamNotNull -> RtVideoLiveType.LIVE
            !RtApp.isTvApp() && RtApp.component.cellStylesProvider.liveCard() == cellStyle -> RtVideoLiveType.LIVE
            else -> RtVideoLiveType.NONE
        },
        pgRating = resource.pgRating,
        trackId = resource.trackId,
        fromPush = fromPush,
        originType = resource.suitableOriginType,
        preview = resource.videoThumbnailUrl,
        streamType = resource.streamType,
        isAudio = resource.isAudioNotNull
    )
}
