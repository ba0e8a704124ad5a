package ru.renritec.main.feature.downloadedvideos.playlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel.DownloadedVideosScreenState
import ru.renritec.main.feature.downloadedvideos.toVideo
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.offline.core.PlayerDownloadManager

/**
 * A downloaded playlist's page (written from its callers: the fragment and the downloads router, which opens it
 * with the playlist's id in the fragment's arguments): the downloads the player's download manager holds for that
 * playlist, each with its saved metadata and its live progress and size, as the downloaded-videos screen shows them.
 */
internal class DownloadedPlaylistViewModel(
    savedStateHandle: SavedStateHandle,
    playerDownloadManager: PlayerDownloadManager,
    videoDownloadManager: RenritecVideoDownloadManager,
) : ViewModel() {

    private val playlistId: String? = savedStateHandle[ARG_LIST_ID]

    private val _state = MutableStateFlow(DownloadedVideosScreenState())
    val state: StateFlow<DownloadedVideosScreenState> = _state.asStateFlow()

    init {
        @OptIn(ExperimentalCoroutinesApi::class)
        playerDownloadManager.downloadContentList
            .mapLatest { contents ->
                contents
                    .filter { it.playlistId == playlistId && !it.state.isRemoving }
                    .mapNotNull { content -> content.toVideo(videoDownloadManager) }
            }
            .onEach { videos -> _state.value = DownloadedVideosScreenState(videos = videos) }
            .launchIn(viewModelScope)
    }

    companion object {
        /** The fragment's argument: the id of the playlist the router was given. */
        const val ARG_LIST_ID = "listId"
    }
}
