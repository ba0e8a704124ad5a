/*
 * Turns the serial manager's state into a season list, a selected season and an episode view state
 * for a TV screen. Manager states pass a filter for available content, then feed both the season
 * list and, combined with the selected season, the choice of a paginator whose pagination state is
 * mapped into view states. The paginator chosen last is also kept in a field, so the load-more
 * calls and the lazy first load act on the season being shown. All collectors run eagerly in a
 * private IO scope, which is cancelled in onCleared before the manager is cleared.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import androidx.lifecycle.ViewModel
import dev.icerock.moko.resources.StringResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.paging.PaginationState
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentItem
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentPage
import ru.renritec.multiplatform.shared.video.utils.formatTimeAsPlayerShow
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.R
import ru.renritec.uikit.tv.views.videoview.VideoProgressState
import ru.renritec.uikit.tv.views.videoview.VideoViewData

class SerialContentViewModel(
    private val serialContentManager: SerialContentManager,
    private val resourcesProvider: ResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager,
    private val progressManager: VideoProgressManager,
): ViewModel() {

    /**
     * Every stateIn and launchIn here runs in this scope, and the live progress flows of watched
     * episodes are started in it too.
     */
    private val serialContentScope = CoroutineScope(Dispatchers.IO)

    /**
     * Only states that pass isSerialContentAvailable reach the seasons, the paginator choice and
     * the season reset in init; other states are dropped.
     */
    private val availableSerialContentManagerState: Flow<SerialContentManager.ManagerState> =
        serialContentManager.managerState.filter {
            it.isSerialContentAvailable()
        }

    /**
     * Seasons come from the keys of the seasons map, in the map's key order, and the list stays
     * empty until the first available state arrives.
     */
    val seasonsState: StateFlow<List<Int>> = availableSerialContentManagerState
        .map { it.getSeasonsList() }
        .stateIn(
            scope = serialContentScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    /**
     * Holds -1 until init copies in the manager's currentSeason, and its values are used as keys
     * into the seasons map.
     */
    private val _selectedSeasonState = MutableStateFlow(-1)
    val selectedSeasonState: StateFlow<Int> = _selectedSeasonState.asStateFlow()

    /**
     * Set as a side effect inside combine, and stays null when the selected key has no paginator.
     */
    private var currentPaginator: Paginator<SerialContentItem, SerialContentPage>? = null

    /**
     * Recomputed when either the available state or the selected season changes, and flatMapLatest
     * drops the old paginator's state once another is chosen. A key with no paginator gives an
     * empty flow, so the view state keeps its last value.
     */
    private val paginatorState: Flow<PaginationState<SerialContentItem, SerialContentPage>> =
        combine(availableSerialContentManagerState
            .map { state ->
                state.serialContent.seasons
            }, selectedSeasonState) { seasons, selectedSeasonIndex ->
            seasons[selectedSeasonIndex].also {
                currentPaginator = it
            }
        }.flatMapLatest { paginator ->
            paginator?.stateAsFlow ?: flowOf()
        }

    /**
     * Branch order decides the result: for example, a state with isFirstPageFetching true and
     * items already present still maps to EpisodesLoading.
     */
    val episodesViewState: StateFlow<Any> = paginatorState.map { paginatorData ->
        when {
            paginatorData.isFirstPageFetching -> SerialContentViewState.EpisodesLoading
            paginatorData.errorOnLoadFirstPage != null -> {
                SerialContentViewState.EpisodesLoadingFailed
            }
            // Previous- and next-page errors raise a popup, and the value emitted is the result of
            // showNotification, not a SerialContentViewState.
            paginatorData.errorOnLoadPrevPage != null || paginatorData.errorOnLoadNextPage != null -> {
                popupNotificationManager.showNotification(
                    resourcesProvider.getString(
                        StringResource(R.string.series_have_not_been_loaded)
                    )
                )
            }
            // An uninitialized paginator gets its first load started here, so the screen needs no
            // separate start call.
            !paginatorData.isInited -> {
                currentPaginator?.loadNextAsync()
                SerialContentViewState.EpisodesNotInitialized
            }
            paginatorData.items.isEmpty() -> SerialContentViewState.EpisodesEmpty
            else -> {
                // Items are reduced by videoId and then sorted by episode number; for example, ids
                // a, b, c numbered 3, 1, 2 come out as b, c, a.
                val episodes = paginatorData
                    .getItemsWithoutRepetitions { it.videoId }
                    .sortedBy { it.episodeNumber }
                // Reads the manager's latest state directly, so the playing video is marked even
                // if that state did not pass the availability filter.
                val currentVideoId = serialContentManager.managerState.value.currentVideoId
                SerialContentViewState.EpisodesLoaded(
                    episodes.toImmutableSeasonEpisodes(currentVideoId)
                )
            }
        }
    }.stateIn(
        scope = serialContentScope,
        started = SharingStarted.Eagerly,
        initialValue = SerialContentViewState.EpisodesNotInitialized
    )

    /**
     * Each available state resets the selection to the manager's currentSeason, overriding an
     * earlier selectSeason.
     */
    init {
        availableSerialContentManagerState.onEach { availableSerialContentManagerState ->
            _selectedSeasonState.value = availableSerialContentManagerState.currentSeason
        }.launchIn(serialContentScope)
    }

    fun selectSeason(season: Int) {
        _selectedSeasonState.value = season
    }

    fun onEpisodeClick(video: VideoViewData) {
        // Sends the season chosen on screen, which can differ from the manager's current season.
        serialContentManager.selectVideo(video.videoId, _selectedSeasonState.value)
    }

    /**
     * Does nothing when no paginator is chosen or it reports no further page.
     */
    fun loadNextEpisodes() {
        currentPaginator?.let { paginator ->
            if(paginator.hasNext()) paginator.loadNextAsync()
        }
    }

    /**
     * Does nothing when no paginator is chosen or it reports no earlier page.
     */
    fun loadPrevEpisodes() {
        currentPaginator?.let { paginator ->
            if(paginator.hasPrev()) paginator.loadPrevAsync()
        }
    }

    override fun onCleared() {
        // Stops every collector in serialContentScope before the manager is cleared.
        serialContentScope.coroutineContext.cancelChildren()
        serialContentManager.clear()
        super.onCleared()
    }

    /**
     * All three conditions must hold: a non-empty current video id, no serial load in progress,
     * and Available status.
     */
    private fun SerialContentManager.ManagerState.isSerialContentAvailable() =
        currentVideoId.isNotEmpty() &&
                isLoadingSerialContent.not() &&
                serialContent.contentStatus == SerialContent.SerialContentStatus.Available

    private fun SerialContentManager.ManagerState.getSeasonsList(): List<Int> {
        return serialContent.seasons.keys.toList()
    }

    private suspend fun List<SerialContentItem>.toImmutableSeasonEpisodes(selectedVideo: String?): ImmutableList<VideoViewData> {
        return this.map {
            it.toEpisodeVideo(selectedVideo = selectedVideo)
        }.toImmutableList()
    }

    /**
     * Each episode gets a one-time progress snapshot, defaulting to 0. Only the episode whose id
     * equals selectedVideo also gets progressState, a live flow started in serialContentScope.
     * Duration is converted from seconds to milliseconds for formatting, so 90 seconds becomes
     * 90000.
     */
    private suspend fun SerialContentItem.toEpisodeVideo(selectedVideo: String?): VideoViewData {
        val videoId = videoId
        return VideoViewData(
            videoId = videoId,
            videoTitle = resourcesProvider.getString(
                StringResource(R.string.episodes),
                episodeNumber
            ),
            authorName = "",
            isNeedShowEye = false,
            videoViewsAndReleaseDate = videoTitle,
            previewImageUrl = thumbnailUrl?.let { thumbnailUrl ->
                thumbnailUrl.configureRenritecImageUrl(
                    RenritecImageSize.M
                )
            },
            videoDuration = formatTimeAsPlayerShow((videoDurationSec * 1000)),
            isLivestream = false,
            isAdult = isAdult,
            ageRating = ageRating,
            isWatchingNow = videoId == selectedVideo,
            isAuthorOfficial = false,
            progress = progressManager.getProgressForVideo(
                videoId = videoId,
                videoDuration = videoDurationSec.toInt()
            ) ?: 0f,
            progressState = if (videoId != selectedVideo) null
            else VideoProgressState(
                progressManager.getProgressForVideoAsStateFlow(
                    videoId = videoId,
                    videoDuration = videoDurationSec.toInt(),
                    scope = serialContentScope
                ).let { flow ->
                    // A missing progress is shown as 0
                    flow.map { progress -> progress ?: 0f }
                        .stateIn(serialContentScope, SharingStarted.WhileSubscribed(), flow.value ?: 0f)
                }
            ),
        )
    }

}
