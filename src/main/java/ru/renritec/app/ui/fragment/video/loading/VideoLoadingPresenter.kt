/*
 * Loads a video's description and hands the result to the screen and the shared player. showVideo
 * cancels any pending request and shows a loading state. It then sends one description request for
 * the first playlist item, and its callback either opens the description and starts the player or
 * shows an error dialog. The pending request's id is kept so that a later showVideo or onDestroy
 * can cancel it. Dependencies are injected in init, so they are usable from construction on.
 */
package ru.renritec.app.ui.fragment.video.loading

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.config.AppConfig
import javax.inject.Inject
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.player.PlayerAppPresenter
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubeplayer.model.RtVideo

@InjectViewState
class VideoLoadingPresenter(private val rootPresenter: RootPresenter) : MvpPresenter<VideoLoadingView>() {

    @Inject
    internal lateinit var prefs: Prefs
    @Inject
    internal lateinit var endpoint: Endpoint
    @Inject
    internal lateinit var appConfig: AppConfig
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    /**
     * Read through rootPresenter on every access rather than cached.
     */
    private val playerPresenter: PlayerAppPresenter
        get() = rootPresenter.playerPresenter
    /**
     * Id returned by the executor for the latest request; null until the first request is sent.
     */
    private var requestId: Long? = null

    init {
        (RtApp.component as AppComponent).inject(this)
    }

    private fun stopLoading() {
        requestId?.let { networkExecutor.cancelRequest(it) }
    }

    override fun onDestroy() {
        stopLoading()
    }

    fun showVideo(playlist: List<RtVideo>) {
        // Runs before the empty check, so even an empty playlist notifies the player and cancels
        // the pending request.
        playerPresenter.onStartNewVideoLoading()
        stopLoading()

        val video = playlist.firstOrNull() ?: return
        val isBlack = rootPresenter.isBlackDesign
        val pepper = video.pepper ?: ""

        viewState.switchToLoading(isBlack)
        requestId = networkExecutor.execute(RtVideoDescriptionRequest(video.videoHash, pepper)) { response ->
            if (response != null && response.isSuccess()) {
                // Rest of the playlist after the opened video, e.g. [A, B, C] gives [B, C].
                val rtVideoDescriptionList = ArrayList(playlist)
                rtVideoDescriptionList.removeAt(0)
                video.rtVideoLiveType = response.videoLiveType
                viewState.openDescription(isBlack, VideoDescriptionParams(video, rtVideoDescriptionList, response, isBlack))
                playerPresenter.showVideo(playlist, response)
                // Passes true only for a video whose live type from the response is NONE.
                playerPresenter.changePlayerConstraints(RtVideoLiveType.NONE == video.rtVideoLiveType)
            } else {
                viewState.showErrorDialog(
                    text = "Что-то пошло не так. Обновите страницу или попробуйте ещё раз позже"
                )
            }
        }
    }


}
