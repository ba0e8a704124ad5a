/*
 * Loads a paged feed and mirrors its progress into the store's state flow. loadFeed starts one
 * forward page fetch at a time through the subclass's fetchPage. refreshFeed resets the player and
 * interactor and reloads from the loader. Both run on the IO dispatcher and send failures through
 * handleError, which records a tagged lastError and raises hasPendingError; a successful run
 * clears that flag. Every state write goes through updateState, which only replaces the fields it
 * is given.
 */
package ru.ralratix.feed.presentation.impl.store

import analytics.FeedAnalytics
import connection.ConnectionManager
import feedentry.FeedEntry
import feeditem.FeedItem2
import feedstate.FeedStateUpdate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import loader.LoaderConfig
import logging.Logger
import paging.PreloadQueue
import paging.RequestError
import performance.PerformanceMeasurer
import playback.PlaybackStateProvider
import ru.ralratix.feed.mvistore.ErrorCallback
import ru.ralratix.feed.mvistore.MviStore
import ru.ralratix.feed.perfomance.FeedPlayerMetric
import ru.ralratix.feed.player.adapter.model.ScrollDirection
import ru.ralratix.feed.player.video.PlayerProvider
import ru.ralratix.feed.player.video.player.configuration.PlayerConfigurationFactory
import ru.ralratix.feed.presentation.impl.domain.FeedInteractor2
import ru.ralratix.feed.presentation.impl.ui.fragment.model.TypeRequest

abstract class BaseFeedStore<Action : FeedAction, State : FeedListState, Event : FeedEvent>(
    val interactor: FeedInteractor2,
    val logger: Logger,
    val feedAnalytics: FeedAnalytics,
    val connectionManager: ConnectionManager,
    val playerProvider: PlayerProvider,
    val performanceMeasurer: PerformanceMeasurer,
    val playbackStateProvider: PlaybackStateProvider,
    playerConfigurationFactory: PlayerConfigurationFactory,
    loaderConfig: LoaderConfig,
    initialState: FeedPresentationState,
) : MviStore<Action, State, Event>(initialState) {

    var refreshJob: Job? = null
    var loadJob: Job? = null
    var preloadJob: Job? = null
    var checkJob: Job? = null
    var bindJob: Job? = null

    var lastError: RequestError? = null
    /**
     * Set by any failed or cancelled load and cleared when a load succeeds; ConnectionEventHandler
     * reads it to retry the next page after a connection event.
     */
    var hasPendingError: Boolean = false

    val player = playerConfigurationFactory.create()

    val pageSize = loaderConfig.pageSize
    var preloadQueue: PreloadQueue = PreloadQueue(PRELOAD_COUNT)



    fun loadFeed(direction: ScrollDirection) {
        // Назад страницы не подгружаются
        if (direction == ScrollDirection.BACK) return
        // No request is made without a pending count, and an active loadJob blocks a duplicate
        // fetch.
        if (preloadQueue.pending == null) return
        if (loadJob?.isActive == true) return

        // Проверяем, является ли текущее состояние ошибкой
        val isError = stateFlow.value.items.singleOrNull()?.let { it as? FeedItem2 }?.failed == true

        // Показываем лоадер только при загрузке первой страницы и если это не ошибка
        val impl = this as FeedPresentationStoreImpl
        // For FORWARD the count is the queue's pending value, so pending 1 may show the loader
        // while pending 2 never does.
        val crossedFirst = impl.getPreloadCount(direction) == 1
        // isError holds only when the state has exactly one item and it is a failed FeedItem2, so
        // that error item is not replaced by Loading.
        if (crossedFirst && !impl.isFirstItemCurrent() && !isError) {
            updateState(update = FeedStateUpdate.Loading)
        }

        // A cancellation still marks a pending error but keeps the old lastError and shows no
        // Error state.
        val exceptionHandler = ErrorCallback {
            handleError(it)
            if (it !is CancellationException) {
                lastError = RequestError(TypeRequest.SINGLE, it)
            }
            hasPendingError = true
        }
        loadJob = scope.launchTask(
            exceptionHandler = exceptionHandler,
            context = Dispatchers.IO,
            onSuccess = { hasPendingError = false },
        ) {
            fetchPage(pageSize, direction)
        }
    }

    fun loadNextPage() {
        loadFeed(ScrollDirection.FORWARD)
    }

    abstract suspend fun fetchPage(pageSize: Int, direction: ScrollDirection)

    /**
     * Returns the pending value only for forward scrolling; every other direction, and a null
     * pending value, gives 1.
     */
    fun getPreloadCount(direction: ScrollDirection): Any = when (direction) {
        ScrollDirection.FORWARD -> preloadQueue.pending ?: 1
        ScrollDirection.BACK -> 1
        else -> 1
    }

    /**
     * Cancels the store's coroutine scope, then releases the player built in the constructor.
     */
    override fun dispose() {
        scope.coroutineScope.cancel()
        player.release()
    }

    /**
     * Measurement and metric are reset on every failure, but logging and the Error state are
     * skipped for cancellation, so a cancelled job shows no error.
     */
    fun handleError(e: Throwable) {
        performanceMeasurer.stopMeasurement()
        FeedPlayerMetric.reset()
        if (e !is CancellationException) {
            logger.d(e)
            updateState(update = FeedStateUpdate.Error(e))
        }
    }

    fun refreshFeed(isPullToRefresh: Boolean) {
        // A pull-to-refresh always restarts; any other call is ignored while a refresh is still
        // active.
        if (isPullToRefresh.not() && refreshJob?.isActive == true) return
        player.reset()
        interactor.reset()
        updateState(update = FeedStateUpdate.Loading)
        refreshJob?.cancel()
        val exceptionHandler = ErrorCallback {
            handleError(it)
            if (it !is CancellationException) {
                lastError = RequestError(TypeRequest.REFRESH, it)
            }
            hasPendingError = true
        }
        refreshJob = scope.launchTask(
            exceptionHandler = exceptionHandler,
            context = Dispatchers.IO,
            onSuccess = { hasPendingError = false },
        ) {
            val pageSize = pageSize
            val store = this@BaseFeedStore as FeedPresentationStoreImpl
            // The old error is cleared before reloading, and PLAY is set only if refresh returns
            // without throwing.
            store.stateFlow.update { it.copy(error = null) }
            store.feedLoader.refresh(pageSize)
            playbackStateProvider.setState(ru.ralratix.feed.presentation.impl.ui.fragment.item.model.State.PLAY)
        }
    }

    /**
     * Null arguments keep the current values, so updateState(update = Loading) changes only update
     * and keeps position and items; no field can be cleared to null this way.
     */
    fun updateState(
        position: Int? = null,
        items: List<FeedEntry>? = null,
        update: FeedStateUpdate? = null,
    ) {
        val store = this as FeedPresentationStoreImpl
        store.stateFlow.update {
            it.copy(
                position = position ?: it.position,
                items = items ?: it.items,
                update = update ?: it.update,
            )
        }
    }

    companion object {

        private const val PRELOAD_COUNT = 2
    }
}
