/*
 * Turns a paginator's pages of serial content items into the screen state of one season's episode
 * list, marks the episode the content manager has selected, and scrolls the list to it after
 * loading. Paginator state, narrowed to four fields, is combined with the selected video id from
 * the manager's state. The result is built on the IO dispatcher and held as a lazily started
 * StateFlow. Every collector runs in one scope that onCleared cancels; onCleared also clears the
 * paginator and runs on its own when the serial content stops being available, unless auto-release
 * is off. Loading starts in init only when immediate initialization is requested; otherwise
 * onScreenShowed starts it.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.presentation

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile

import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.paging.PaginationException
import ru.renritec.multiplatform.core.paging.PaginationState
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.player.offline.utils.flowOnDispatcherIO
import ru.renritec.multiplatform.shared.uikit.list.RenritecLazyListState
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentItem
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentPage
import ru.renritec.multiplatform.shared.video.serialcontent.presentation.mapper.toImmutableSeasonEpisodes

/**
 * seasonNumber is compared with the manager's currentSeason. When they differ, the selected video
 * is null, so no episode is marked and no scroll happens.
 */
class SeasonEpisodesViewModel(
    private val seasonNumber: Int,
    private val progressManager: VideoProgressManager,
    private val resourcesProvider: ResourcesProvider,
    private val serialContentManager: SerialContentManager,
    private val seasonContentPaginator: Paginator<SerialContentItem, SerialContentPage>,
    private val popupNotificationManager: PopupNotificationManager,
    private val networkErrorMessageResolver: NetworkErrorMessageResolver,
    private val isAutoReleaseIfSerialContentNotAvailable: Boolean = true,
    private val isNeedInitializedImmediatly: Boolean = false,
) {
    /**
     * Holds the pending scroll so that a new initialization cancels the earlier wait instead of
     * scrolling twice.
     */
    private var scrollToSelectedVideoJob: Job? = null

    /**
     * SupervisorJob keeps one failed collector from cancelling the others. This must be declared
     * before renritecLazyListState and viewState, which use it in their initializers.
     */
    private val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Built during construction, so its footer-syncing collector starts at once in viewModelScope.
     * The same instance is passed into every Content state.
     */
    val renritecLazyListState: RenritecLazyListState = seasonContentPaginator.createRenritecLazyListState(viewModelScope)

    /**
     * Only these four fields drive the screen state. Changes to next or previous page fetching
     * alone do not rebuild the episode list; the footers follow those through renritecLazyListState.
     */
    val viewState: StateFlow<SeasonEpisodesViewState> = seasonContentPaginator.stateAsFlow.distinctUntilChanged { old, new ->
        old.isInited == new.isInited &&
                old.isFirstPageFetching == new.isFirstPageFetching &&
                old.errorOnLoadFirstPage == new.errorOnLoadFirstPage &&
                old.items == new.items
    }.combine(getSelectedVideoFlow()) { paginationState: PaginationState<SerialContentItem, SerialContentPage>, selectedVideo: String? ->
        when {
            // Branch order matters: fetching is checked before a stored error, so a retry shows
            // Loading even while errorOnLoadFirstPage is still set.
            paginationState.isFirstPageFetching -> {
                SeasonEpisodesViewState.Loading
            }

            paginationState.errorOnLoadFirstPage != null -> {
                SeasonEpisodesViewState.FailedStub
            }
            // Before the first load the state is Empty, which onScreenShowed reads as the signal
            // to start loading.
            !paginationState.isInited -> SeasonEpisodesViewState.Empty
            paginationState.items.isEmpty() -> SeasonEpisodesViewState.EmptyStub
            else -> {
                // Items are reduced using videoId as the key, then ordered by episode number; for
                // example, items with episode numbers 3 and 1 come out as 1, 3.
                val seasonEpisodes = paginationState.getItemsWithoutRepetitions { it.videoId }
                    .sortedBy { it.episodeNumber }
                    .toImmutableSeasonEpisodes(
                        selectedVideo = selectedVideo,
                        resourcesProvider = resourcesProvider,
                        progressManager = progressManager,
                        progressFlowScope = viewModelScope
                    )

                SeasonEpisodesViewState.Content(
                    selectedVideo = selectedVideo,
                    renritecLazyListState = renritecLazyListState,
                    episodes = seasonEpisodes
                )
            }
        }
    }.flowOnDispatcherIO().stateIn(viewModelScope, SharingStarted.Lazily, SeasonEpisodesViewState.Empty)

    /**
     * takeWhile tests a constructor flag, so it either passes every manager state or ends the
     * collection at the first one. With auto-release off, nothing is released.
     */
    init {
        // Releases the view model once the serial content is no longer available
        serialContentManager.managerState
            .takeWhile { isAutoReleaseIfSerialContentNotAvailable }
            .filter { it.serialContent.contentStatus != SerialContent.SerialContentStatus.Available }
            .onEach { onCleared() }
            .launchIn(viewModelScope)
        // This must come after the viewState initializer, because the scroll job it launches
        // collects viewState.
        if (isNeedInitializedImmediatly) initializeAndScrollToCurrentVideo()
        observeShowAlertNotificationEvent()
    }

    /**
     * Reloads only after a first page failure that is not already being retried. Otherwise the
     * call does nothing, so repeated taps do not stack requests.
     */
    fun retry() {
        val paginationState = seasonContentPaginator.state
        if (!paginationState.isFirstPageFetching && paginationState.errorOnLoadFirstPage != null) {
            initializeAndScrollToCurrentVideo()
        }
    }

    private fun initializeAndScrollToCurrentVideo() {
        // Starts the page request without waiting; the scroll job launched next waits on viewState
        // for Content.
        seasonContentPaginator.loadNextAsync()
        awaitFetchingContentAndScrollToSelectedVideoIdIfNeeded()
    }

    private fun awaitFetchingContentAndScrollToSelectedVideoIdIfNeeded() {
        scrollToSelectedVideoJob?.cancel()
        scrollToSelectedVideoJob = viewModelScope.launch {
            // flatMapLatest restarts the index lookup whenever the selected id changes. first()
            // takes the first emitted value, so the job ends after one attempt, with no scroll
            // when the id is null or missing from the first Content list. For example, if the
            // selected id is the third sorted episode, index 2 is scrolled to.
            getSelectedVideoFlow().flatMapLatest { selectedVideoId ->
                when (selectedVideoId) {
                    null -> flowOf(null)
                    else -> viewState.filterIsInstance<SeasonEpisodesViewState.Content>().map { contentState ->
                        contentState.episodes
                            .indexOfFirst { seasonEpisode -> seasonEpisode.videoId == selectedVideoId }
                            .let { index ->
                                when (index) {
                                    -1 -> null
                                    else -> index
                                }
                            }
                    }
                }
            }
                .flowOnDispatcherIO()
                .first()
                ?.let { lastIndex ->
                    renritecLazyListState.listState.value.scrollToItem(lastIndex)
                }
        }
    }

    /**
     * Reads viewState.value, so only Empty starts a load and only FailedStub retries; Loading,
     * EmptyStub and Content are left as they are.
     */
    fun onScreenShowed() {
        when (viewState.value.simpleScreenState) {
            SeasonEpisodesViewState.SimpleScreenState.Empty -> initializeAndScrollToCurrentVideo()
            SeasonEpisodesViewState.SimpleScreenState.FailedStub -> retry()
            else -> Unit
        }
    }

    // Written from SerialContentScreen's call: the clicked episode becomes the manager's current video in this season.
    fun onEpisodeClick(episode: EpisodeVideo) {
        serialContentManager.selectVideo(episode.videoId, seasonNumber)
    }

    /**
     * distinctUntilChanged stops manager updates that leave this season's selection unchanged from
     * rebuilding viewState or restarting the scroll lookup.
     */
    private fun getSelectedVideoFlow(): Flow<String?> = serialContentManager.managerState
        .map(::getSelectedVideoId)
        .distinctUntilChanged()

    private fun getSelectedVideoId(managerState: SerialContentManager.ManagerState): String? {
        return when {
            // When another season is current, the result is null, so this list shows no selection.
            managerState.currentSeason != seasonNumber -> null
            else -> managerState.currentVideoId
        }
    }

    /**
     * First page failures are shown through the FailedStub state instead. Errors from other page
     * loads appear only as a popup alert, with a message resolved from the wrapped exception.
     */
    private fun observeShowAlertNotificationEvent() =
        seasonContentPaginator.paginationExceptionEvent
            .filterNot { paginationException ->
                paginationException is PaginationException.FirstPageLoadingException
            }
            .onEach { paginationException ->
                networkErrorMessageResolver.resolveByMessageSource(paginationException.exception)
                    .let(popupNotificationManager::showAlertNotification)
            }.launchIn(viewModelScope)

    /**
     * Cancelling the scope stops every collector, including the auto-release one that calls this,
     * so an automatic release fires at most once. A later explicit call still runs paginator.clear
     * again.
     */
    fun onCleared() {
        viewModelScope.cancel()
        seasonContentPaginator.clear()
    }

    /**
     * Wires the list's page callbacks and has-page checks straight to the paginator, so scrolling
     * the list itself requests more pages.
     */
    private fun Paginator<*, *>.createRenritecLazyListState(scope: CoroutineScope): RenritecLazyListState {
        val renritecLazyListState = RenritecLazyListState(
            onNextPage = this::loadNextAsync,
            onPreviousPage = this::loadPrevAsync,
            hasNextPageProvider = this::hasNext,
            hasPreviousPageProvider = this::hasPrev
        )
        // Keeps the loading footers in sync with the paginator state
        scope.launch {
            // collectLatest lets a newer paginator state replace an update that has not finished
            // being applied.
            stateAsFlow.collectLatest { paginationState ->
                renritecLazyListState.isLoadingNext.value = paginationState.isNextPageFetching
                renritecLazyListState.isLoadingPrevious.value = paginationState.isPrevPageFetching
            }
        }
        return renritecLazyListState
    }

    /**
     * simpleScreenState lets callers branch on the kind of state without matching subclasses, as
     * onScreenShowed does.
     */
    sealed class SeasonEpisodesViewState(
        val simpleScreenState: SimpleScreenState
    ) {
        object Loading : SeasonEpisodesViewState(SimpleScreenState.Loading)

        object Empty : SeasonEpisodesViewState(SimpleScreenState.Empty)

        object EmptyStub : SeasonEpisodesViewState(SimpleScreenState.EmptyStub)

        object FailedStub : SeasonEpisodesViewState(SimpleScreenState.FailedStub)

        data class Content(
            val selectedVideo: String?,
            val renritecLazyListState: RenritecLazyListState,
            val episodes: ImmutableList<EpisodeVideo>
        ) : SeasonEpisodesViewState(SimpleScreenState.Content)

        enum class SimpleScreenState {
            Empty,
            Loading,
            EmptyStub,
            FailedStub,
            Content
        }
    }

    /**
     * The mapper receives viewModelScope for the progress flows, so any progress work launched
     * there ends when onCleared cancels the scope.
     */
    data class EpisodeVideo(
        val videoId: String,
        val isAdult: Boolean,
        val isSelected: Boolean,
        val videoTitle: String,
        val seriesNumber: String,
        val previewImageUrl: String?,
        val ageRating: String?,
        val videoDuration: String?,
        val isLivestream: Boolean,
        val progress: StateFlow<Float?>,
        val seasonNumber: Int?,
        val episodeNumber: Int
    )
}
