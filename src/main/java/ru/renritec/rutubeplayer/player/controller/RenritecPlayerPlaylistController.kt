// The app's video controller (the ads controller over a playlist), written from its callers: RootPresenter, PlayerAppPresenter and PlayerControllerBuilder.
package ru.renritec.rutubeplayer.player.controller

import android.content.Context
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.utils.Source
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.player.controller.ads.AdLifecycleListenerStub
import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.rutubeplayer.player.controller.state.findStateByClass
import ru.renritec.rutubeplayer.player.controller.state.video.AdultWarningState
import ru.renritec.rutubeplayer.player.controller.state.video.ObtainingOptionsState
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed

/**
 * Plays the videos of its playlist one after another. An adult video (by its options) waits behind
 * the adult warning until the adult source confirms or the user accepts it.
 */
class RenritecPlayerPlaylistController(
    context: Context,
    networkExecutor: RtNetworkExecutor,
    private val adultSource: Source<Boolean>?,
    isAdultNotifiesForbidden: Boolean,
    adsEnabled: Boolean,
    appGuid: String,
    sessionGuid: String,
) : RenritecPlayerAdsController(
    context, networkExecutor, isAdultNotifiesForbidden, ArrayList(), AdLifecycleListenerStub(), adsEnabled, null, null,
    appGuid, sessionGuid, null, null, false, null, InterfaceHideTimeout.LONG,
), PlayerController {

    /**
     * Only updatePlaylist replaces this list and only onVideoFinishedWithPostrolls reads it; it
     * starts empty, so until a playlist is given a finished video is followed by nothing.
     */
    private var playlist: List<RtVideo> = emptyList()

    override fun getCurrentVideo(): RtVideo? = getVideo()

    /**
     * The flag is inverted: setPlaying(true) calls setPaused(false), and setPlaying(false) calls
     * setPaused(true).
     */
    override fun setPlaying(playing: Boolean) = setPaused(!playing)

    override fun resume() = setPaused(false)

    override fun play(video: RtVideo) = playVideo(video)

    override fun stop() = stopCurrentVideo()

    override fun updatePlaylist(videoList: List<RtVideo>) {
        playlist = videoList
    }

    override fun getQualitiesInfo(): RtQualitiesInfo? = getAvailableQualities()

    override fun setQuality(quality: RtVideoQuality) = selectQuality(quality)

    override fun setSpeed(speed: RtVideoSpeed) = selectSpeed(speed, true)

    override fun addControllerEventListener(listener: IPlayerControllerListener) = addListener(listener)

    override fun removeControllerEventListener(listener: IPlayerControllerListener) = removeListener(listener)

    override fun onStateChanged(added: List<ControllerState>, removed: List<ControllerState>) {
        // The base controller handles the state change first; the adult check below only adds to
        // that handling.
        super.onStateChanged(added, removed)
        // This fires only in the update that removes ObtainingOptionsState, once the options have
        // arrived. isAdult must be exactly true, and a null adult source or one returning anything
        // but true counts as unconfirmed.
        if (removed.findStateByClass(ObtainingOptionsState::class) != null &&
            optionsResponse?.isAdult == true && adultSource?.get() != true
        ) {
            // Pausing comes before the stub is shown, so the video does not keep playing behind
            // the adult warning.
            setPaused(true)
            showPlayerAdultStub(getVideo()) {
                // Once the user accepts, the warning state is dropped and then playback resumes.
                changeState(remove = listOf(AdultWarningState::class))
                setPaused(false)
            }
        }
    }

    /** The next video of the playlist, unless a listener opens it itself. */
    override fun onVideoFinishedWithPostrolls() {
        // Videos are matched by videoHash. If no entry matches, indexOfFirst gives -1, so index +
        // 1 is 0 and the first entry plays.
        val index = playlist.indexOfFirst { it.videoHash == getVideo()?.videoHash }
        // For the playlist [A, B, C], finishing B gives index 1, so C plays next; finishing C
        // gives index 2, getOrNull(3) is null, and nothing plays.
        val next = playlist.getOrNull(index + 1) ?: return
        if (!isOpeningVideoIntercepted(listOf(next))) {
            playVideo(next)
        }
    }
}
