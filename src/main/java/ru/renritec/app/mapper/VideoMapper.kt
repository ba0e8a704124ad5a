/*
 * Converts episode and resource models into the player's RtVideo, and converts an RtVideo back
 * into a resource. For a resource, each field is read from its nested video first and falls back
 * to the resource's own field when the nested video is missing or gives null. The result is null
 * only when neither source has a video id. The live type is LIVE when the livestream flag is true
 * and NONE otherwise.
 */
package ru.renritec.app.mapper

import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel
import ru.renritec.common.showcase.data.model.resource.RtResourceResult
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType

object VideoMapper {

    fun toRtVideo(episode: SerialContentViewModel.EpisodeVideo) = RtVideo(
        videoHash = episode.videoId,
        title = episode.videoTitle,
        duration = episode.videoDurationSec.toInt(),
        rtVideoLiveType = if (episode.isLivestream) {
            RtVideoLiveType.LIVE
        } else {
            RtVideoLiveType.NONE
        },
        thumbnailUrl = episode.previewImageUrl
    )

    fun toRtVideo(resource: RtResourceResult): RtVideo? {
        val video = resource.video

        // The id is the only required field. Both sources lacking one, for example a null video
        // and a null resource.suitableVideoId, makes the method return null before any RtVideo is
        // built.
        val videoId = video?.suitableVideoId
            ?: resource.suitableVideoId
            ?: return null

        val title = video?.title
            ?: resource.resourseTitle

        val author = video?.authorName
            ?: resource.authorName

        // Elvis falls back to the resource flag only when the video is absent or its call yields
        // null, so a present video's false value wins.
        val isOfficial = video?.isOfficialNotNull()
            ?: resource.isOfficialNotNull()

        val hits = video?.hits
            ?: resource.hits

        val publicationTs = video?.suitablePublicationTs
            ?: resource.suitablePublicationTs

        val durationSec = video?.videoDuration
            ?: resource.videoDuration

        val thumbnailUrl = video?.thumbnailUrl
            ?: resource.videoThumbnailUrl

        val isLivestream = video?.isLivestreamNotNull()
            ?: resource.isLivestreamNotNull()

        // A true flag gives LIVE, and false gives NONE; no other live type is produced here.
        val type = when {
            isLivestream -> RtVideoLiveType.LIVE
            else -> RtVideoLiveType.NONE
        }

        val pgRating = video?.pgRating
            ?: resource.pgRating

        return RtVideo(
            videoHash = videoId,
            title = title,
            author = author,
            preview_url = thumbnailUrl,
            is_official = isOfficial,
            hits = hits,
            created = publicationTs,
            duration = durationSec,
            rtVideoLiveType = type,
            thumbnailUrl = resource.videoThumbnailUrl,
            pg_rating = pgRating
        )
    }
    /**
     * The single created timestamp fills both publicationTs and createdTs, and the live type
     * collapses to a boolean by equality with LIVE.
     */
    fun toResource(rtVideo: RtVideo) = RtResourceResult(
        title = rtVideo.title,
        feedName = rtVideo.author,
        isLivestream = rtVideo.rtVideoLiveType == RtVideoLiveType.LIVE,
        isOfficial = rtVideo.is_official,
        pgRating = rtVideo.pg_rating,
        pepper = rtVideo.pepper,
        thumbnailUrl = rtVideo.preview_url,
        duration = rtVideo.duration,
        publicationTs = rtVideo.created,
        createdTs = rtVideo.created,
        hits = rtVideo.hits,
        originType = rtVideo.originType,
    )
}
