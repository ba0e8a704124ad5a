/*
 * Owns the playlist feed store and a bottom-sheet state that holds either expanded or hidden. At
 * init it starts two collectors. One expands or hides the sheet when the feed gains or loses a
 * playlist id. The other reloads the playlist after the signed-in user changes.
 * setVideoDescriptionParams picks the sheet state for each incoming playlist and then always sends
 * InitPlaylist to the store.
 */
package ru.renritec.rutubecore.ui.fragment.video.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.multiplatform.core.utils.coroutines.dropFirst
import ru.renritec.multiplatform.shared.analytics.clicktracker.AnalyticsClickTracker
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

class VideoPlaylistViewModel(
    private val rootPresenter: RootPresenter,
    private val networkExecutor: RtNetworkExecutor,
    private val resourcesProvider: ResourcesProvider,
    private val authorizationManager: AuthorizationManager,
    private val dispatchers: DispatchersProvider,
    analyticsClickTracker: AnalyticsClickTracker,
) : ViewModel() {

    /**
     * Playlist id from the previous setVideoDescriptionParams call, used to spot the same playlist
     * coming in again.
     */
    private var prevPlaylistId: String? = null

    val playlistFeedStore = PlaylistPlayerFeedStore(
        PlaylistPlayerFeedPresenter(rootPresenter, analyticsClickTracker),
        networkExecutor,
        resourcesProvider,
        authorizationManager,
        dispatchers,
    )

    /**
     * Starts expanded; this class writes only STATE_EXPANDED or STATE_HIDDEN.
     */
    private val bottomSheetState = MutableStateFlow(BottomSheetBehavior.STATE_EXPANDED)

    init {
        // distinctUntilChanged means only changes between "has a playlist id" and "has none" touch
        // the sheet, not every state emission.
        playlistFeedStore
            .observeState()
            .map { feed: PlaylistFeedState ->
                feed.playlistInfo?.playlistId != null
            }
            .distinctUntilChanged()
            .onEach(::showBottomSheet)
            .launchIn(viewModelScope)

        // dropFirst skips the current user at startup, and the userId comparison means only a real
        // change, such as no user to signed-in, triggers a reload.
        authorizationManager.getCurrentUser()
            .dropFirst()
            .distinctUntilChangedBy { it?.userId }
            .onEach { playlistFeedStore.dispatch(PlaylistFeedAction.ReloadPlaylist) }
            .launchIn(viewModelScope)
    }

    fun setVideoDescriptionParams(videoDescriptionParams: VideoDescriptionParams?, forceReload: Boolean) {
        if (videoDescriptionParams == null) return

        val playlistId = videoDescriptionParams.playlistId
        // Same non-null id as last time: a hidden sheet is expanded again only if the store
        // already holds that playlist. A new or null id hides the sheet until the store reports a
        // playlist.
        if (playlistId != null && playlistId == prevPlaylistId) {
            if (bottomSheetState.value == BottomSheetBehavior.STATE_HIDDEN) {
                val playlistInfo = playlistFeedStore.observeState().value.playlistInfo
                if (playlistInfo?.playlistId == playlistId) {
                    showBottomSheet(true)
                }
            }
        } else {
            showBottomSheet(false)
        }
        // Saved after the comparison, null included, so the next call compares against this one.
        prevPlaylistId = playlistId
        playlistFeedStore.dispatch(PlaylistFeedAction.InitPlaylist(videoDescriptionParams, forceReload))
    }

    private fun showBottomSheet(show: Boolean) {
        bottomSheetState.value = if (show) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
    }

}
