/*
 * Runs a vertical shorts feed on a media-session player: openVideo picks a load manager, starts
 * collecting its load results and either builds a fresh queue or moves within the current one.
 * Load results turn into player edits: placeholder replacement, appended items, or in-place item
 * swaps that restart playback when the swapped item is current. onContentTransition, called on
 * every content change and on each connectivity report that says connected, triggers reloads of
 * failed placeholders and prefetches more items near the end of the queue. Loading state is
 * published through isLoading and isRefreshing, all of it coordinated on one main-thread scope.
 */
package ru.renritec.player.plugin.renritec.shorts.player

import kotlinx.coroutines.MainScope
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.utils.isEmptyShortsVideoId
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import paging.PageInfo
import paging.PaginatedItem
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.AndroidNetworkConnectivityProvider
import ru.renritec.multiplatform.core.paging.link.LinkPaginator
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentClientPlugin as ContentPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.content.player.MediaItemUtils
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.description.actionbuttoncounteranimationmanager.ActionButtonCounterAnimationManager
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContent
import ru.renritec.player.plugin.renritec.shorts.ShortsConstants
import ru.renritec.player.plugin.renritec.shorts.utils.Loader

/**
 * Acts both as the content plugin and as a Player.Listener, so track-selection changes reach the
 * active load manager.
 */
class RenritecShortsContentProviderPluginForClient internal constructor(
    private val paginatedShortsLoadManager: PaginatedShortsLoadManager,
    private val actionButtonCounterAnimationManager: ActionButtonCounterAnimationManager,
    defaultShortsLoadManager: ShortsLoadManager,
    private val networkConnectivityProvider: AndroidNetworkConnectivityProvider,
) : ContentPlayerClientPlugin<RenritecShortsContent>(
    identifier = ShortsConstants.PluginIdentifier,
    sourceClazz = RenritecShortsContent::class.java,
), Player.Listener {
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed load does not
     * cancel the other coroutines here.
     */
    private val scope = MainScope()

    private val playerEventsHolderLazy: Lazy<RenritecPlayerEventsHolder?> = lazy(PlayerEventsHolderInitializer(this))

    private val mutableIsRefreshing = MutableStateFlow<Boolean>(false)
    val isRefreshing = mutableIsRefreshing.asStateFlow()

    private val mutableIsLoading = MutableStateFlow(true)
    val isLoading = mutableIsLoading.asStateFlow()

    private var loadJob: Job? = null
    private var observeJob: Job? = null

    private var currentContent: RenritecShortsContent = RenritecShortsContent(
        videoId = "EMPTY_VIDEO_ID_SHORTS"
    )
    /**
     * Stays true until openVideo runs, so transitions and connectivity callbacks before that are
     * ignored.
     */
    private var stopped = true

    /**
     * Swapped for paginatedShortsLoadManager when openVideo gets a paginator, and kept for all
     * later calls.
     */
    private var shortsLoadManager: ShortsLoadManager = defaultShortsLoadManager

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        shortsLoadManager.trackSelectionParameters = parameters
    }

    override fun onInit(player: MediaSessionPlayer) {
        super.onInit(player)

        // Each time the network reports connected, the reload and prefetch checks rerun for the
        // current source, so loads that failed offline get retried.
        networkConnectivityProvider.getStateFlow()
            .filter { networkConnectivityState -> networkConnectivityState.isConnected() }
            .onEach {
                onContentTransition(currentSource)
            }
            .launchIn(scope)

        player.addListener(this)

        // The listener only sees later changes, so the load manager is seeded with the parameters
        // already in effect.
        val trackSelectionParameters = player.getTrackSelectionParameters()
        shortsLoadManager.trackSelectionParameters = trackSelectionParameters
    }

    private fun loadNextVideos(content: RenritecShortsContent) {
        mutableIsLoading.value = true
        loadJob = scope.launch {
            shortsLoadManager.loadNext(content = content)
        }
        // Runs on success, failure or cancellation alike; it relaunches in scope so the flags
        // change on the main thread and not on whichever thread finished the job.
        loadJob?.invokeOnCompletion {
            scope.launch {
                mutableIsRefreshing.emit(false)
                mutableIsLoading.value = false
            }
        }
    }

    /**
     * Метод [onContentTransition] дергается каждый раз при смене контента в плеере.
     */
    override fun onContentTransition(content: RenritecShortsContent?) {
        if (stopped) {
            return
        }

        content?.let {
            val currentMediaItem = requirePlayer().getCurrentMediaItem()
            // A failed placeholder item is reloaded in place at the current index rather than
            // appended.
            if (isEmptyShortsVideoId(currentMediaItem?.getVideoId()) && content.playOptions is PlayOptions.Failed) {
                scope.launch {
                    shortsLoadManager.reload(content = content, index = requirePlayer().getCurrentMediaItemIndex())
                }
            }

            // Skipped while a previous loadNext is still running, so fast swiping starts only one
            // prefetch at a time.
            if (loadJob?.isActive != true) {
                val mediaItemCount = requirePlayer().getMediaItemCount()
                if (mediaItemCount > 0) {
                    val currentMediaItemIndex = requirePlayer().getCurrentMediaItemIndex()
                    // Items from the current one to the end, current included: with 5 items at
                    // index 3, rest is 2 and more are loaded; at index 2, rest is 3 and nothing
                    // happens.
                    val rest = mediaItemCount - currentMediaItemIndex
                    if (rest <= 2) {
                        loadNextVideos(content)
                    }
                }
            }
        }
    }

    private fun startFirstVideo(content: RenritecShortsContent) {
        requirePlayer().stop()
        // The placeholder id names no real video, so the feed is filled from loadNext instead of
        // loading a specific first item.
        if (content.videoId == "EMPTY_VIDEO_ID_SHORTS") {
            loadNextVideos(content)
        } else {
            scope.launch {
                shortsLoadManager.loadFirst(content = content)
            }.invokeOnCompletion {
                mutableIsLoading.value = false
            }

        }
        val player = requirePlayer()
        val playingSessionManager = player.playingSessionManager
        if (playingSessionManager.sessionCheckEnabled) {
            playingSessionManager.setPlayingSessionId(player, UUID.randomUUID().toString())
        }
        // The queue is reset to a single item for the requested content; the load results later
        // replace or extend it.
        player.setMediaItem(
            MediaItemUtils.createMediaItem(
                content = content,
                sessionId = requirePlayer().getCurrentSessionId()
            )
        )
        // The item is prepared but held paused, so nothing plays until openVideo or a later result
        // starts it.
        player.setPlayWhenReady(false)
        player.prepare()
    }

    fun openVideo(
        videoId: String,
        host: String?,
        contentTypeParams: ContentTypeParams,
        isVertical: Boolean,
        linkPaginator: LinkPaginator<PaginatedItem, PageInfo>?
    ) {
        linkPaginator?.let {
            val paginatedShortsLoadManager = this.paginatedShortsLoadManager
            paginatedShortsLoadManager.paginator = it
            shortsLoadManager = paginatedShortsLoadManager
        }

        stopped = false

        // The collector is started once and reused by later openVideo calls while it is still
        // active.
        if (observeJob?.isActive != true) {
            observeJob = shortsLoadManager.loadResults()
                .collectIn(scope) { loadResult ->
                    if (stopped) {
                        // This ends the collection when stopped is set; the next openVideo then
                        // finds observeJob inactive and collects again.
                        throw CancellationException()
                    }
                    loadResult.data.forEach { content ->
                        when (loadResult) {
                            is Loader.LoadResult.Loaded -> {
                                replaceCurrentContent(content)
                                actionButtonCounterAnimationManager.addVideo(content.videoId)
                            }

                            is Loader.LoadResult.Replaced -> {
                                when (requirePlayer().getCurrentMediaItem()
                                    ?.getVideoId() == "EMPTY_VIDEO_ID_SHORTS") {
                                    true -> replaceCurrentContent(content)
                                    false -> addVideoInternal(
                                        source = content,
                                        index = -1
                                    )
                                }
                                actionButtonCounterAnimationManager.addVideo(content.videoId)
                            }

                            is Loader.LoadResult.Inserted -> {
                                requirePlayer().replaceMediaItem(
                                    loadResult.index, MediaItemUtils.createMediaItem(
                                        content = content,
                                        sessionId = requirePlayer().getCurrentSessionId()
                                    )
                                )
                                // If the swapped item is the one on screen, it is restarted from
                                // its default position (C.TIME_UNSET) and played, since replacing
                                // it does not by itself start the new media.
                                if (loadResult.index == requirePlayer().getCurrentMediaItemIndex()) {
                                    requirePlayer().seekTo(
                                        requirePlayer().getCurrentMediaItemIndex(),
                                        C.TIME_UNSET
                                    )
                                    requirePlayer().play()
                                }
                            }
                        }
                    }
                }
        }
        // Each short loops on itself until the user moves to another item.
        requirePlayer().setRepeatMode(Player.REPEAT_MODE_ONE)

        playerEventsHolderLazy.value?.emitEvent(
            event = PlayerEvent.ContentSelected(
                videoId = videoId,
                isAutoplay = false,
                contentTypeParams = contentTypeParams
            )
        )
        currentContent = RenritecShortsContent(
            videoId = videoId,
            host = host
        )

        // In the non-vertical case the queue is rebuilt from scratch; in the vertical feed the
        // existing queue is kept where possible.
        if (!isVertical) {
            startFirstVideo(content = currentContent)
        } else {
            val nextContent = getNextContentSource()
            // The requested video is already queued next, so the player just advances to it.
            if (nextContent?.videoId == videoId) {
                requirePlayer().seekToNextMediaItem()

                requirePlayer().setPlayWhenReady(true)
            } else {
                // This cancels the coroutines running in scope, such as pending loads, before the
                // tail of the queue is rebuilt.
                scope.coroutineContext.cancelChildren()
                if (requirePlayer().hasNextMediaItem()) {
                    // This drops every item after the current one, so the requested video becomes
                    // the next item.
                    requirePlayer().removeMediaItems(
                        requirePlayer().getCurrentMediaItemIndex() + 1,
                        requirePlayer().getMediaItemCount()
                    )
                }
                addVideoInternal(
                    source = this.currentContent,
                    index = -1
                )
                // This advances onto the item just added and starts it playing.
                requirePlayer().seekToNextMediaItem()
                requirePlayer().setPlayWhenReady(true)
            }
        }
    }
}
