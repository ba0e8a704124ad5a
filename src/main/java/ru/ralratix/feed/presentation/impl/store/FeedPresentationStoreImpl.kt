/*
 * Runs a paged short-video feed store. The init block subscribes to the interactor's feed flow and
 * copies each page into state, which sets the loaded or empty status and can chain another page
 * request. UI actions arrive through dispatch into handleAction, which decides from scroll
 * position and thresholds when to ask for more items, and also handles position, mute, retry and
 * recommendation selection. loadFeedPage turns a forward request into an interactor call, using
 * pageInfo and the dropFeedItem held in state. InitStore reads the mute state and then dispatches
 * Start, which loads a page and binds flows; it also starts a connection watcher.
 */
package ru.ralratix.feed.presentation.impl.store

import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import ru.ralratix.feed.mvistore.ErrorCallback
import ru.ralratix.feed.player.adapter.model.ScrollDirection
import ru.ralratix.feed.player.api.player.VideoPlayerDelegate
import ru.ralratix.feed.player.video.PlayerProvider
import ru.ralratix.feed.player.video.player.configuration.PlayerConfigurationFactory
import ru.ralratix.feed.presentation.impl.domain.FeedInteractor2
import ru.ralratix.feed.presentation.impl.ui.fragment.item.model.State
import ru.ralratix.feed.presentation.impl.ui.fragment.model.TypeRequest
import analytics.FeedAnalytics
import arguments.ShortsFeedArguments
import condition.ExtraCondition
import connection.ConnectionManager
import connection.ConnectionState
import contract.FeedEmpty
import contract.FeedLoaded
import contract.FeedStatus
import contract.FeedUiAction
import item.VideoItem
import loader.LoaderConfig
import loading.PageInfo
import logging.Logger
import performance.PerformanceMeasurer
import playback.PlaybackStateProvider

/**
 * Starts in Loading status with no items, and the page info is filled in as feed pages arrive.
 */
internal class FeedPresentationStoreImpl(
    val feedInteractor: FeedInteractor2,
    val connectionManager: ConnectionManager,
    val videoPlayerDelegate: VideoPlayerDelegate,
    val shortsFeedArguments: ShortsFeedArguments,
    performanceMeasurer: PerformanceMeasurer,
    playerProvider: PlayerProvider,
    loaderConfig: LoaderConfig,
    logger: Logger,
    feedAnalytics: FeedAnalytics,
    playbackStateProvider: PlaybackStateProvider,
    playerConfigurationFactory: PlayerConfigurationFactory
) : BaseFeedStore<FeedAction, FeedPresentationState, Any>(
    feedInteractor,
    logger,
    feedAnalytics,
    connectionManager,
    playerProvider,
    performanceMeasurer,
    playbackStateProvider,
    playerConfigurationFactory,
    loaderConfig,
    FeedPresentationState(0, emptyList(), FeedStatus.Loading, false, null, false)
), FeedStore {

    /**
     * Makes onFeedLoaded run once per store instance, on the first page that passes the filter,
     * even if that page is empty.
     */
    var isFeedLoadReported = false

    init {
        val feedFlow = interactor.feedFlow()
        // Pages marked with -1 are not processed
        mviStoreStart(feedFlow.filter { it.page != -1 }, ErrorCallback { logger.error(it) }) { page ->
            pageInfo = PageInfo(page.page, page.nextPage)
            val newItems = page.items
            if (!isFeedLoadReported) {
                feedInteractor.onFeedLoaded()
                isFeedLoadReported = true
            }
            // This is read before updateState replaces the items, so the check further down
            // compares the previous list with the new one.
            val oldItems = mutableState.value.items
            checkFeedsAndPreload(newItems)
            // The items are replaced with the page's list, not appended to it.
            updateState(items = newItems)
            if (newItems.isNotEmpty())
                updateState(status = FeedLoaded)
            // The feed is marked empty only when the first page has no items and no next page; in
            // other cases an empty page leaves the status unchanged.
            if (pageInfo.page == 1 && pageInfo.nextPage == null && newItems.isEmpty())
                updateState(status = FeedEmpty)
            // This fills a short list right away. With 3 old items, 2 new ones and a next page,
            // the size difference is 1, so the next page loads; with no old items and 4 new ones
            // it also loads; with 6 new items it never does.
            if (newItems.isNotEmpty() && (oldItems.size - newItems.size == 1 || oldItems.isEmpty()) && newItems.size <= 5 && pageInfo.nextPage != null)
                loadNextPage()
        }
    }

    override suspend fun loadFeedPage(count: Int, direction: ScrollDirection) {
        when (direction) {
            ScrollDirection.FORWARD -> {
                // A missing next page means page 1, and a non-Int page key becomes -1.
                val nextPage = pageInfo.nextPage ?: 1
                val currentPage = (nextPage as? Int) ?: -1
                val state = mutableState
                var guid: String? = null
                // Only a first-page request carries a guid: the selected recommendation's guid if
                // one exists, otherwise the guid from the launch arguments.
                if (currentPage == 1) {
                    val dropFeedItem = state.value.dropFeedItem
                    guid = if (dropFeedItem != null) {
                        (dropFeedItem as VideoItem).guid ?: shortsFeedArguments.guid
                    } else {
                        shortsFeedArguments.guid
                    }
                }
                val recommendationSelected = state.value.dropFeedItem != null
                feedInteractor.loadFeed(guid, currentPage, count, recommendationSelected)
            }

            // Backward loading sends no request.
            ScrollDirection.BACK -> Unit

            else -> Unit
        }
    }

    fun handleAction(action: FeedAction) {
        val scope = presenterScope
        val logger = this.logger
        val state = mutableState

        when (action) {
            is FeedUiAction.PageSelected -> {
                val pageState = action.maxPercentage
                val condition = ExtraCondition(this, 1)
                // When pageSize is not -1, the threshold is half of pageSize capped at itemCount.
                // For example, pageSize 20 and itemCount 8 give 4, and 5 items give 2.5, which
                // rounds to 3.
                val pageSize = this.pageSize

                // Distance from the list edge at which more items are requested
                val threshold = if (pageSize == -1) {
                    val currentItem = pageState.currentItem
                    var itemsSum = 0
                    var thresholdKey = 0
                    // This finds the first key, in key order, whose running total of values
                    // exceeds currentItem. With {1:10, 2:20} and currentItem 15, the totals are 10
                    // and then 30, so key 2 wins and the threshold is 10. If no key matches, key 0
                    // gives 0, which is raised to 1.
                    for ((key, value) in interactor.preloadThresholds().toSortedMap()) {
                        itemsSum += value
                        if (currentItem < itemsSum) {
                            thresholdKey = key
                            break
                        }
                    }
                    ((interactor.preloadThresholds()[thresholdKey] ?: 0) * 0.5).roundToInt().coerceAtLeast(1)
                } else {
                    (pageSize.coerceAtMost(pageState.itemCount) * 0.5).roundToInt()
                }

                val currentItem = pageState.currentItem
                when (pageState.direction) {
                    ScrollDirection.FORWARD -> {
                        val itemCount = pageState.itemCount
                        val before = itemCount - threshold
                        val firstItem = state.value.items.firstOrNull() as? VideoItem
                        val loadedFirstItemIsRecommendation = firstItem != null && firstItem.isRecommendation

                        // This loads more when the user is within the threshold of the end
                        // (itemCount 20 and threshold 4 trigger from index 16), when the only item
                        // is a recommendation at index 0, or when ExtraCondition accepts the page
                        // state.
                        if ((currentItem >= threshold && currentItem >= before) ||
                            (currentItem == 0 && loadedFirstItemIsRecommendation && itemCount <= 1) ||
                            condition(pageState)
                        ) {
                            loadMore(pageState.direction)
                        }
                    }
                    ScrollDirection.BACK -> {
                        // Going backward loads more once the index is within the threshold of the
                        // start.
                        if (currentItem <= threshold) loadMore(pageState.direction)
                    }
                    else -> logger.debug("onPageSelected: $pageState", null)
                }
            }

            is FeedUiAction.PositionChanged -> {
                val newIndex = action.index
                // This is computed before the update, so playback is set to PLAY only when the
                // index actually moves.
                val changed = state.value.position != newIndex
                updateState(position = newIndex)

                positionTracker.trackPositionChange()

                preloader.onPositionChanged(newIndex)

                if (changed) {
                    playbackState.setState(State.PLAY)
                }

                // The position is saved asynchronously, and failures go to the position error
                // handler.
                scope.launch(PositionChangeErrorHandler(this)) {
                    feedInteractor.savePosition(newIndex)
                }
            }

            is FeedUiAction.Start -> {
                loadNextPage()
                bindFlows()
            }

            is FeedUiAction.Refresh -> {
                refreshFeed(action.isFlush)
            }

            is FeedUiAction.RetryRequest -> {
                // The stored request is cleared before retrying, so each failed request is retried
                // once per RetryRequest.
                val request = pendingRequest
                if (request != null) {
                    pendingRequest = null
                    if (request.type == TypeRequest.REFRESH) {
                        refreshFeed(true)
                    } else {
                        loadNextPage()
                    }
                }
            }

            is FeedUiAction.SetPosition -> {
                updateState(position = action.position)
            }

            is FeedUiAction.RetryItem -> {
                retryItem(action.video)
            }

            is InitStore -> {
                logger.debug("init $action", "FeedPresentationStore")

                // The mute state and isStandalone are written on Main before Start is dispatched,
                // so Start sees the initialized state.
                scope.launch(InitStoreErrorHandler(this), Dispatchers.Main) {
                    state.update { it.copy(isMuted = feedInteractor.isMuted(), isStandalone = action.isStandalone) }
                    handleAction(FeedUiAction.Start)
                }

                // Every connection state other than Disconnected is checked, and a skippable
                // current item is skipped; nothing happens when the player has no item.
                val connectionStates = connectionManager.connectionState()
                mviStoreStart(
                    connectionStates.filter { it !is ConnectionState.Disconnected },
                    ConnectionStateErrorHandler(this)
                ) {
                    val playerItem = videoPlayerDelegate.currentItem() ?: return@mviStoreStart
                    if (playerItem.media.isSkippable()) {
                        sendEvent(SkipCurrentEvent)
                    }
                }
            }

            is FeedUiAction.ToggleMute -> setMutedState(!state.value.isMuted)

            is FeedUiAction.SetMuted -> setMutedState(action.enabled)

            is FeedUiAction.Close -> sendEvent(CloseFeedEvent)

            is RecommendationGridItemSelected -> {
                // dropFeedItem is set first, so that a forward request that resolves to page 1
                // uses the recommendation's guid with recommendationSelected set to true.
                forceNewLoadFeedItems {
                    state.update { it.copy(dropFeedItem = action.item) }
                    feedInteractor.selectRecommendation(action.item)

                    sendEvent(RecommendationSelectedEvent)

                    loadFeedPage(pageSize, ScrollDirection.FORWARD)
                }
            }

            is UpdateMuteState -> {
                // Reloads the mute flag from the interactor so that state follows changes made
                // outside this store.
                scope.launch(MuteStateErrorHandler(this)) {
                    state.update { it.copy(isMuted = feedInteractor.isMuted()) }
                }
            }
        }
    }

    override fun dispatch(action: FeedAction) {
        handleAction(action)
    }

    /**
     * State changes at once for the UI, while the interactor is updated later on Main, with errors
     * sent to the log.
     */
    fun setMutedState(isMuted: Boolean) {
        mutableState.update { it.copy(isMuted = isMuted) }
        presenterScope.launch(ErrorCallback { logger.error(it) }, Dispatchers.Main) {
            feedInteractor.setMuted(isMuted)
        }
    }

    /**
     * Returns false when there is no selected recommendation or no items; otherwise it compares
     * the recommendation's guid with the first item's guid.
     */
    fun isSelectedRecommendationFirst(): Boolean {
        val value = mutableState.value
        val currentStreamingItem = value.dropFeedItem ?: return false
        val firstFeedItem = value.items.firstOrNull() ?: return false
        return (currentStreamingItem as VideoItem).guid == (firstFeedItem as VideoItem).guid
    }
}
