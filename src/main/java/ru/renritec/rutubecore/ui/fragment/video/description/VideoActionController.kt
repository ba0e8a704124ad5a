/*
 * Drives the action row under a video description: sharing, the watch-later toggle, the donation
 * label and the TV-schedule button, with every UI result passed back through the delegate.
 * setVideoParams must run before any other method, because they all read the lateinit params. The
 * caller must also assign context and favouritesManager before that call. Each setVideoParams
 * detaches this controller from the favourites manager and re-initialises likes and top state for
 * the new video hash. It then launches two coroutines on the supplied scope, one for donations and
 * one for the schedule, and registers as a favourites listener again; onDestroy only removes that
 * listener.
 */
package ru.renritec.rutubecore.ui.fragment.video.description

import android.content.Context
import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.utils.ShareVideoUtil
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.likes.main.preloader.LikesPreloader
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.favourites.legacy.IPlaylistable
import ru.renritec.rutubecore.manager.playlist.PlaylistableState
import ru.renritec.multiplatform.shared.video.likes.controller.LikesController
import ru.renritec.multiplatform.shared.video.top.controller.TopController
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.profile.RtProfileUserAppearanceRequest
import ru.renritec.rutubeapi.network.request.profile.RtProfileUserAppearanceResponse
import ru.renritec.rutubeapi.network.request.schedule.RtScheduleRequest
import ru.renritec.rutubeapi.network.request.schedule.RtScheduleResponse
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.network.executeSuspended
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

class VideoActionController(
    private val scope: CoroutineScope,
    private val actionControllerDelegate: VideoActionControllerDelegate
) : IPlaylistable, KoinComponent {

    internal val networkExecutor: RtNetworkExecutor by inject()
    private val coreFeatureProvider: CoreFeatureProvider by inject()
    internal val authorizationManager: AuthorizationManager by inject()
    internal val mainAppAnalyticsLogger: IMainAppAnalyticsLogger by inject()
    internal val popupNotificationManager: PopupNotificationManager by inject()
    private val likesPreloader: LikesPreloader by inject()
    private val likesController: LikesController by inject()
    private val topControllerInternal: TopController by inject()
    private val resourcesProvider: ResourcesProvider by inject()

    /**
     * Runs the application component's field injection at construction; the Koin delegates above
     * are separate and resolve lazily on first access.
     */
    init {
        RtApp.component.inject(this)
    }

    internal lateinit var context: Context

    /**
     * URL of the first donation entry for the current video, cleared on every setVideoParams.
     */
    private var donationsUrl: String? = null

    internal lateinit var favouritesManager: FavouritesManager

    private lateinit var params: VideoDescriptionParams

    fun getLikeController(): LikesController {
        return likesController
    }

    fun setVideoParams(params: VideoDescriptionParams) {
        this.params = params
        // Drops the earlier favourites registration first; it is added again at the end, once the
        // new params are in place.
        resetVideoParams()

        likesPreloader.preload()
        likesController.init(params.video.videoHash)
        topControllerInternal.init(params.video.videoHash, null, null, null, null)

        initDonations()
        initTvProgram()

        favouritesManager.addListener(this)
    }

    private fun initDonations() {
        // Clears the donation button before the request so a label from the previous video does
        // not stay visible while loading.
        actionControllerDelegate.setDonations(null)
        donationsUrl = null
        scope.launch {
            val request = RtProfileUserAppearanceRequest(
                params.videoDescriptionResponse?.author?.id,
                requestGroupId()
            )
            val response: RtProfileUserAppearanceResponse = networkExecutor.executeSuspended(request)
            val donations = response.donations
            // Only the first entry counts; when its short label is null, the localized donate
            // string is shown instead.
            if (donations != null && donations.isNotEmpty()) {
                donationsUrl = donations[0].url
                actionControllerDelegate.setDonations(
                    donations[0].link_label_short
                        ?: context.getString(R.string.donate)
                )
            }
        }
    }

    fun onShareClick() {
        mainAppAnalyticsLogger.onShareClick(params.video.videoHash)
        // The description's video URL may be null if that response has not loaded, so the hash and
        // pepper are always passed as well.
        val shareUrl = ShareVideoUtil.createShareUrl(
            params.video.videoHash,
            params.video.pepper,
            params.videoDescriptionResponse?.video_url
        )
        actionControllerDelegate.onShareClick(shareUrl)
    }

    fun onWatchLaterButtonClick(clickedView: View) {
        // Does not toggle at once: it registers a one-shot listener that toggles only when the
        // manager reports READY, then unregisters itself so later READY states cause no further
        // toggles.
        val watchLaterAction = {
            val playlistsFetchingListener = object : IPlaylistable {
                override fun setState(state: PlaylistableState) {
                    if (state == PlaylistableState.READY) {
                        favouritesManager.removeListener(this)
                        toggleVideoInPlaylist()
                    }
                }

                override fun getVideoId(): String {
                    return params.video.videoHash
                }
            }
            favouritesManager.addListener(playlistsFetchingListener)
        }

        if (authorizationManager.isLoggedIn()) {
            watchLaterAction()
        } else {
            // Guests see an auth dialog first; the action runs only if the callback reports true.
            actionControllerDelegate.showAuthDialogForWatchLater(clickedView) {
                if (it) {
                    watchLaterAction()
                }
            }
        }
    }

    private fun toggleVideoInPlaylist() {
        // The first lambda handles failure with a generic alert; the second gets whether the video
        // is now in the list, logs analytics either way, and shows a popup only when it was added.
        favouritesManager.toggleFavourite(videoId, {
            popupNotificationManager.showAlertNotification(
                resourcesProvider.getString(R.string.something_wrong)
            )
        }) { added ->
            mainAppAnalyticsLogger.onAddWatchLaterClick(
                params.video.videoHash,
                actionControllerDelegate.sourceFrom,
                added
            )
            if (added) {
                popupNotificationManager.showNotification(
                    resourcesProvider.getString(R.string.added_to_favorites)
                )
            }
        }
    }

    private fun initTvProgram() {
        scope.launch {
            // Skips the network call if the scope was already cancelled before the coroutine
            // started.
            if (isActive) {
                val tvProgram = fetchIsTvProgramExist()
                actionControllerDelegate.setTvProgramButtonVisibility(tvProgram)
            }
        }
    }

    private suspend fun fetchIsTvProgramExist(): Boolean =
        when (params.video.videoLiveType) {
            RtVideoLiveType.LIVE -> {
                val url = networkExecutor.endpoint.getUrl() +
                        "livestream/video/schedule/${params.video.videoHash}"
                val request = RtScheduleRequest(url, requestGroupId())
                val response: RtScheduleResponse = networkExecutor.executeSuspended(request)
                Log.d("tvProgram", "${response.isSuccess()}  ${response.schedule?.size}")
                // A failed response, a null schedule or an empty one all hide the button.
                response.isSuccess() && response.schedule?.isNotEmpty() == true
            }
            else -> {
                false
            }
        }

    /**
     * Tags requests with the video and class, e.g. hash "abc" gives "abc-VideoActionController".
     */
    private fun requestGroupId() = "${this.params.video.videoHash}-${javaClass.simpleName}"


    /**
     * Favourites state changes for this video are forwarded unchanged to the delegate, which
     * updates the UI.
     */
    override fun setState(state: PlaylistableState) {
        actionControllerDelegate.setState(state)
    }

    override fun getVideoId(): String {
        return params.video.videoHash
    }

    fun onDestroy() {
        resetVideoParams()
    }

    private fun resetVideoParams() {
        favouritesManager.removeListener(this)
    }
}
