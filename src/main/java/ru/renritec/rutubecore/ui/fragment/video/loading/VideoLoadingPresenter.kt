/*
 * Loads a video's description from the network before handing the video to the player and the root
 * screen. showVideo takes a playlist whose first item is the video to open and switches the view
 * to its loading state. It then sends one description request and keeps the request id, so a later
 * showVideo call or onDestroy can cancel it. On an accepted response it enriches a copy of the
 * video and builds VideoDescriptionParams with the rest of the playlist. It passes those params to
 * the view, the player presenter and the playlist view model, and during background playback it
 * also preloads the next recommended video; on any other response it shows an error dialog.
 */
package ru.renritec.rutubecore.ui.fragment.video.loading

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider
import ru.renritec.rutubecore.network.source.NextVideoSourceLoader
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.player.PlayerAppPresenter
import unnamed.ShowVideoArgs
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.utils.isKidsApp
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.thememode.api.ThemeModeDelegate

@InjectViewState
class VideoLoadingPresenter(
    private val rootPresenter: RootPresenter,
) : MvpPresenter<VideoLoadingView>(), KoinComponent {
    /**
     * Set from outside the presenter and read only in the error branch of showVideo, so it must be
     * assigned before a failed response arrives, or reading it throws.
     */
    internal lateinit var context: Context
    internal val networkExecutor: RtNetworkExecutor by inject()
    internal val videoProgressManager: VideoProgressManager by inject()
    internal val authorizationManager: AuthorizationManager by inject()
    /**
     * Resolved lazily through the Java Koin entry point on first access, like the other delegated
     * properties.
     */
    private val themeModeDelegate: ThemeModeDelegate by KoinJavaComponent.inject(ThemeModeDelegate::class.java)
    private val playerPlaylistRepository: PlayerPlaylistRepository by KoinJavaComponent.inject(PlayerPlaylistRepository::class.java)
    private val recommendationUrlProvider: RecommendationUrlProvider by inject()

    init {
        RtApp.component.inject(this)
    }

    /**
     * Assigned on every showVideo call, even when the playlist is empty, so it always reflects the
     * latest request.
     */
    var playlistId: String? = null
        private set

    /**
     * Re-read from rootPresenter on each access rather than cached.
     */
    private val playerPresenter: PlayerAppPresenter
        get() = rootPresenter.playerPresenter

    /**
     * Id returned by the executor for the latest description request; it is never cleared, so
     * stopLoading may pass an id whose request has already finished.
     */
    private var requestId: Long? = null

    fun showVideo(
        playlist: List<RtVideo>,
        args: ShowVideoArgs? = null,
        playlistId: String? = null,
        onStartLoading: (() -> Unit)? = null,
    ) {
        // An empty playlist yields null here; the player is still notified and any pending request
        // is cancelled before the early return.
        val video = playlist.firstOrNull()
        this@VideoLoadingPresenter.playlistId = playlistId
        playerPresenter.onStartNewVideoLoading(video)

        // Cancels the previous request so that a slow earlier response cannot open a stale
        // description after a newer video was chosen.
        stopLoading()
        if (video == null) return

        // The kids app always uses the light layout; otherwise the layout follows the theme's
        // night mode.
        val isBlack = if (isKidsApp()) false else themeModeDelegate.isNightMode()

        val pepper: String = video.pepper.orEmpty()
        viewState.switchToLoading(isBlack)
        val request = RtVideoDescriptionRequest(video.videoHash, pepper)

        requestId = networkExecutor.execute(
            request = request,
            successListener = { response ->
                val isAuthorized = response?.code == 401 || response?.code == 403
                if (response != null && (response.isSuccess || isAuthorized)) {

                    val fullVideo = video.copy(origin_type = response.origin_type)
                    playerPresenter.updateShortsMode(response.isShorts)
                    // Safe because video is non-null, so the playlist has at least one item; for
                    // [A, B, C] restPlaylist becomes [B, C].
                    val restPlaylist = ArrayList(playlist)
                    restPlaylist.removeAt(0)

                    fullVideo.apply {
                        this.rtVideoLiveType = response.getVideoLiveType()
                        this.track_id = response.track_id
                        // The response fills the remaining fields only when the video is not
                        // already valid; live type and track id are always overwritten.
                        if (!this.isValid) {
                            this.fullFillFromVideoDescriptionResponse(response)
                        }
                    }
                    val params =
                        VideoDescriptionParams(fullVideo, restPlaylist, response, isBlack, args, playlistId)

                    // During background playback the first recommendation is fetched now and
                    // handed to rootPresenter, provided it is a DefaultFeedItem; other item types
                    // are ignored.
                    if (playerPresenter.playerController.isPlayingInBackground()) {
                        val loader = getNextVideoLoader(
                            isShorts = params.video.isShorts,
                            videoHash = params.video.videoHash,
                            nextVideo = params.restPlaylist.firstOrNull(),
                            videoProgressManager = videoProgressManager,
                            networkExecutor = networkExecutor,
                            auth = authorizationManager
                        )
                        loader?.loadMoreItems { items ->
                            (items?.firstOrNull() as? DefaultFeedItem)?.let {
                                rootPresenter.onDownloadedNextVideo(it)
                            }
                        }
                    }

                    // For Watch Later the playlist cache is cleared before the params reach the
                    // player and the playlist view model, which also receives the flag.
                    val isWatchLater = args?.sourceFrom == SourceFrom.WatchLater
                    if (isWatchLater) {
                        playerPlaylistRepository.clearCache()
                    }
                    viewState.openDescription(isBlack, params)
                    playerPresenter.setVideoDescriptionParams(params)
                    rootPresenter.videoPlaylistViewModel.setVideoDescriptionParams(params, isWatchLater)
                    // The kids app routes through the root view: it shows a playlist with the
                    // first video's hash when playlistId is set, otherwise it shows the video by
                    // response id, using an empty string when the id is null. onStartLoading runs
                    // only in the non-kids branch.
                    if (isKidsApp()) {
                        if (playlistId != null) {
                            rootPresenter.viewState.showPlaylist(playlistId, playlist.firstOrNull()?.videoHash, isWatchLater)
                        } else {
                            rootPresenter.viewState.showVideo(response.id ?: "", false)
                        }
                    } else {
                        playerPresenter.showVideo(playlist, playlistId, response, args)
                        onStartLoading?.invoke()
                    }
                    // Constraints use isNotLive = true only when the live type is NONE.
                    playerPresenter.changePlayerConstraints(isNotLive = RtVideoLiveType.NONE == fullVideo.rtVideoLiveType)
                    rootPresenter.initMiniPlayerInfo(params.video.title, params.video.author)
                } else {
                    viewState.showErrorDialog(
                        text = context.getString(R.string.something_wrong_description),
                    )
                }
            },
        )
    }

    /**
     * Cancels the in-flight request so that its callback does not reach a destroyed presenter.
     */
    override fun onDestroy() {
        stopLoading()
    }

    private fun stopLoading() {
        requestId?.let(networkExecutor::cancelRequest)
    }

    /**
     * Builds a recommendation loader from the URL for this hash and shorts flag, seeded with the
     * next playlist video, and wraps it in DefaultTabLoaderExt with the same executor and auth
     * manager.
     */
    private fun getNextVideoLoader(
        isShorts: Boolean,
        videoHash: String,
        nextVideo: RtVideo?,
        videoProgressManager: VideoProgressManager,
        networkExecutor: RtNetworkExecutor,
        auth: AuthorizationManager,
    ): ITabLoader {
        val tabLoader = NextVideoSourceLoader(
            isShorts = isShorts,
            videoHash = videoHash,
            authorizationManager = auth,
            networkExecutor = networkExecutor,
            url = recommendationUrlProvider.getUrl(videoHash, isShorts = isShorts),
            nextVideo = nextVideo,
            videoProgressManager = videoProgressManager,
        )

        return DefaultTabLoaderExt(tabLoader, networkExecutor, auth)
    }
}
