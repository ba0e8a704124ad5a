package newplayer

import playersource.NewPlayerSource
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.multiplatform.shared.video.entity.StartVideoSource
import ru.renritec.player.tv.PlayerController
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Opens a video of an app screen in the TV player: the first of [videos], within its playlist
 * when [playlistId] is given. A video that already plays is left playing.
 */
class NewPlayerHelper(private val playerController: PlayerController) {

    fun openFromTab(
        videos: List<RtVideo>,
        source: NewPlayerSource,
        playlistId: String?,
        isNeedStartAsSequenceOfCurrentPlaylist: Boolean = false,
        startPositionSec: Long? = null,
    ) {
        val video = videos.firstOrNull() ?: return
        playerController.showVideoOrPlaylistIfVideoNotPlaying(
            videoId = video.videoHash,
            pepper = video.pepper,
            playlistId = playlistId,
            authorId = video.authorId,
            contentTypeParams = ContentTypeParams(originType = video.originType, streamType = video.streamType),
            isNeedStartAsSequenceOfCurrentPlaylist = isNeedStartAsSequenceOfCurrentPlaylist,
            startVideoSource = StartVideoSource(
                sourceFrom = source.sourceFrom?.toString(),
                bubbleName = (source.sourceFrom as? SourceFrom.Bubble)?.bubbleName,
            ),
            startPositionSec = startPositionSec,
        )
    }
}
