/*
 * Turns the serial content manager's state into season and episode states for the player panel.
 * Only states with a non-empty currentVideoId, no load in progress and Available content pass;
 * their season keys feed seasonsState and their currentSeason resets the selection. The season map
 * and the selected season pick a paginator, remembered in currentPaginator, whose state is
 * followed with flatMapLatest and mapped to a view state. The paging methods act on that
 * remembered paginator.
 */
package ru.renritec.app.ui.view.player.serialcontent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel.EpisodeVideo
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ru.renritec.app.R
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentPage

fun List<SerialContentItem>.toImmutableSeasonEpisodes(selectedVideo: String?): ImmutableList<EpisodeVideo> =
    map { it.toEpisodeVideo(selectedVideo) }.toImmutableList()

/**
 * isSelected holds only for the item whose videoId equals selectedVideo; episodeNumber becomes
 * seriesNumber and thumbnailUrl becomes previewImageUrl.
 */
fun SerialContentItem.toEpisodeVideo(selectedVideo: String?): EpisodeVideo = EpisodeVideo(
    videoId = videoId,
    isAdult = isAdult,
    isSelected = videoId == selectedVideo,
    videoTitle = videoTitle,
    seriesNumber = episodeNumber,
    previewImageUrl = thumbnailUrl,
    ageRating = ageRating,
    videoDurationSec = videoDurationSec,
    isLivestream = isLivestream
)

class SerialContentViewModel(
    private val serialContentManager: SerialContentManager,
    private val resourcesProvider: ResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager,
) : ViewModel() {

    // Written in the paginatorState combine each time a season is resolved, so it is the last
    // paginator looked up, possibly null.
    private var currentPaginator: Paginator<SerialContentItem, SerialContentPage>? = null

    private val availableSerialContentManagerState =
        serialContentManager.managerState.filter(::isSerialContentAvailable)

    val seasonsState: StateFlow<List<Int>> =
        availableSerialContentManagerState
            .map(::getSeasonsList)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // -1 until init copies in the currentSeason of the first available manager state.
    private val _selectedSeasonState = MutableStateFlow(-1)
    val selectedSeasonState: StateFlow<Int> = _selectedSeasonState.asStateFlow()

    private val paginatorState = availableSerialContentManagerState
        .map { it.serialContent.seasons }
        .combine(selectedSeasonState) { seasons, selectedSeason ->
            seasons[selectedSeason].also {
                currentPaginator = it
            }
        }
        .flatMapLatest { it?.stateAsFlow ?: flowOf() }

    // Typed as Any because the later-page error branch yields Unit, which collectors receive as
    // well.
    val episodesViewState: StateFlow<Any> = paginatorState
        .map { paginationState ->
            when {
                paginationState.isFirstPageFetching ->
                    SerialContentViewState.EpisodesLoading

                paginationState.errorOnLoadFirstPage != null ->
                    SerialContentViewState.EpisodesLoadingFailed

                paginationState.errorOnLoadPrevPage != null || paginationState.errorOnLoadNextPage != null -> {
                    // Errors on loading further pages only show a notification
                    popupNotificationManager.showNotification(resourcesProvider.getString(R.string.episodes_not_loading))
                    Unit
                }

                !paginationState.isInited -> {
                    currentPaginator?.loadNextAsync()
                    SerialContentViewState.EpisodesNotInitialized
                }

                paginationState.items.isEmpty() -> SerialContentViewState.EpisodesEmpty

                else ->
                    SerialContentViewState.EpisodesLoaded(
                        episodes = paginationState
                            .getItemsWithoutRepetitions { it.videoId }
                            .sortedBy { it.episodeNumber }
                            .toImmutableSeasonEpisodes(
                                selectedVideo = serialContentManager.managerState.value.currentVideoId
                            )
                    )
            }
        }
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SerialContentViewState.EpisodesNotInitialized
        )

    // Each available manager state overwrites the selection, so a season picked with selectSeason
    // lasts only until the next such state.
    init {
        availableSerialContentManagerState
            .onEach { state ->
                _selectedSeasonState.value = state.currentSeason
            }
            .launchIn(viewModelScope)
    }

    fun selectSeason(season: Int) {
        _selectedSeasonState.value = season
    }

    // Loads only if the paginator has another page in that direction; before any paginator is
    // chosen nothing happens.
    fun loadNextEpisodes() {
        currentPaginator?.let { paginator ->
            if (paginator.hasNext()) paginator.loadNextAsync()
        }
    }

    fun loadPrevEpisodes() {
        currentPaginator?.let { paginator ->
            if (paginator.hasPrev()) paginator.loadPrevAsync()
        }
    }

    // Clears the manager before the base cleanup.
    public override fun onCleared() {
        serialContentManager.clear()
        super.onCleared()
    }

    // All three conditions must hold, so states during a reload or with an empty currentVideoId
    // never reach the derived flows.
    private fun isSerialContentAvailable(managerState: SerialContentManager.ManagerState): Boolean =
        managerState.currentVideoId.isNotEmpty() &&
            !managerState.isLoadingSerialContent &&
            managerState.serialContent.contentStatus == SerialContent.SerialContentStatus.Available

    private fun getSeasonsList(managerState: SerialContentManager.ManagerState) =
        managerState.serialContent.seasons.keys.toList()

    data class EpisodeVideo(
        val videoId: String,
        val isAdult: Boolean,
        val isSelected: Boolean,
        val videoTitle: String,
        val seriesNumber: Int,
        val previewImageUrl: String?,
        val ageRating: String?,
        val videoDurationSec: Long,
        val isLivestream: Boolean,
    )
}
