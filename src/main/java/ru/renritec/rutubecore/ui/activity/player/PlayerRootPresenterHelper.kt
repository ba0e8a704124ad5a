/*
 * Turns calls to showVideoInNewPlayer into events on openVideoInNewPlayerEvent. Each call's
 * parameters are packed into one NewPlayerVideoArgs and sent through a SharedEventSender built on
 * the application scope the helper is given, so callers never talk to the reader directly.
 */
package ru.renritec.rutubecore.ui.activity.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import unnamed.ShowVideoArgs

class PlayerRootPresenterHelper(
    private val applicationScope: CoroutineScope
) {

    /**
     * Built on applicationScope. openVideoInNewPlayerEvent is the flow a reader collects to
     * receive each request.
     */
    private val openVideoInNewPlayer = SharedEventSender<NewPlayerVideoArgs>(applicationScope)
    val openVideoInNewPlayerEvent: Flow<NewPlayerVideoArgs> = openVideoInNewPlayer.observe()

    fun showVideoInNewPlayer(
        playlist: List<RtVideo>,
        args: ShowVideoArgs? = null,
        playlistId: String? = null,
        isNeedStartAsSequenceOfCurrentPlaylist: Boolean = false,
        forceLoad: Boolean = true,
        onStartLoading: (() -> Unit)? = null
    ) {
        val newPlayerArgs = NewPlayerVideoArgs(
            playlist = playlist,
            showVideoArgs = args,
            playlistId = playlistId,
            isNeedStartAsSequenceOfCurrentPlaylist = isNeedStartAsSequenceOfCurrentPlaylist,
            forceLoad = forceLoad,
            onStartLoading = onStartLoading
        )

        // Only sends. Opening the video is left entirely to whoever collects
        // openVideoInNewPlayerEvent.
        openVideoInNewPlayer.send(newPlayerArgs)
    }

    /**
     * Carries one open request exactly as showVideoInNewPlayer received it. As a data class
     * holding a lambda, its equality compares onStartLoading by reference.
     */
    data class NewPlayerVideoArgs(
        val playlist: List<RtVideo>,
        val showVideoArgs: ShowVideoArgs?,
        val playlistId: String?,
        val isNeedStartAsSequenceOfCurrentPlaylist: Boolean,
        val forceLoad: Boolean,
        val onStartLoading: (() -> Unit)?
    )
}
