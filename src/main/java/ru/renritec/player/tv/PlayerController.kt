package ru.renritec.player.tv

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.multiplatform.shared.video.entity.StartVideoSource
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * The TV player as the app's router and [newplayer.NewPlayerHelper] use it; [TvPlayerController]
 * implements it. The session is the current player, null until one is built.
 */
interface PlayerController {
    val currentSession: StateFlow<MediaSessionPlayer?>

    /** The video the player shows, null while it is hidden or empty. */
    val currentMediaId: String?

    fun showVideoOrPlaylistIfVideoNotPlaying(
        videoId: String,
        pepper: String?,
        playlistId: String?,
        authorId: Int?,
        contentTypeParams: ContentTypeParams,
        isNeedStartAsSequenceOfCurrentPlaylist: Boolean,
        startVideoSource: StartVideoSource,
        startPositionSec: Long?,
    )

    fun openQualitySelector()

    fun openSpeedSelector()

    fun openSubtitlesSelector()

    fun openPlayerMoreSubmenu(subscriptionUrl: String)
}
