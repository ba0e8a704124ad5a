/*
 * Autoplays a video inside a feed cell once vertical scrolling stops, by picking a nearby cell
 * that holds a player and handing its video to the player presenter. Scroll deltas go to an
 * AutoplayScrollTracker, which can call resetVideoView. Detach, visibility and player-place
 * changes also reset the shared video surface. The chosen cell's views are copied into the base
 * helper's fields, and playPosition guards against starting a second video while it is above -1. A
 * controller listener registered in playVideo attaches the surface only when playback is ready,
 * and removeVideoViewExtras undoes that registration.
 */
package ru.renritec.app.ui.adapter.feed.autoplay

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import java.io.IOException
import ru.renritec.app.ui.activity.tabs.RootActivityRouter
import ru.renritec.app.ui.adapter.feed.baseplayercell.BasePlayerCellRecyclerHelper
import ru.renritec.app.ui.adapter.feed.baseplayercell.PlayerCellLayout
import ru.renritec.app.ui.fragment.feed.FeedPresenter
import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView
import ru.renritec.app.ui.view.youtubelayout.PlayerPlace
import ru.renritec.app.ui.view.youtubelayout.PlayerPositionListener
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.rutubeapi.network.log.events.RtLogViewportModeEvent
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.streaminfo.RtStreamInfoResponse
import ru.renritec.rutubeapi.network.request.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeapi.network.vast.VastRequester
import ru.renritec.rutubeplayer.model.CacheSpan
import ru.renritec.rutubeplayer.model.MediaSource
import ru.renritec.rutubeplayer.model.PlaybackInfo
import ru.renritec.rutubeplayer.model.PlayerSession
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.model.ads.AdItem
import ru.renritec.rutubeplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.controller.PlayerControllerListener
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerController
import ru.renritec.rutubeplayer.player.controller.ads.PlayingInfo
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerError

/**
 * Handles video playback in feed cells.
 *
 * Playback goes through the [RenritecPlayerController].
 */

class AutoplayPlayerCellRecyclerHelper(
    feedPresenter: FeedPresenter,
    view: RecyclerView?,
    fm: FragmentManager,
    router: RootActivityRouter?,
    parentDelegate: MvpDelegate<*>
) : BasePlayerCellRecyclerHelper(feedPresenter, view, fm, router, parentDelegate), AutoplayScrollTracker.IPlayPositionHolder {

    /**
     * Computed on first access from the class's simple name, so it is the same for every instance.
     */
    private val tag: String by lazy {
        AutoplayPlayerCellRecyclerHelper::class.java.simpleName
    }

    /**
     * Starts as HIDDEN, is overwritten in init from the root presenter, and is set to null in
     * onDestroy; autoplay on scroll idle starts only while it equals HIDDEN.
     */
    private var playerPlace: PlayerPlace? = PlayerPlace.HIDDEN

    /**
     * With this true, playVideo never adds the surface itself; onPlayerStateReadyForPlay adds it
     * once the controller is ready to play.
     */
    private val useLazySwap = true

    /**
     * One layout is built for the helper's lifetime and moved between cells; it needs a non-null
     * RecyclerView, otherwise construction throws on the !! check.
     */
    private val videoSurfaceView =
        PlayerCellLayout(view?.context!!, null, 0, playerPresenter, router, 0f, true)

    private val playerControllerListener = initControllerListener()

    /**
     * Read once at construction; on tablets the scroll-idle autoplay never fires.
     */
    private val isTablet = AsyncRunner.isTablet(view?.context!!)

    /**
     * Receives this helper as its IPlayPositionHolder and resetVideoView as its reset callback,
     * and subscribes immediately, so onDestroy must call unsubscribe.
     */
    private val scrollTracker  = AutoplayScrollTracker(this, ::resetVideoView).apply {
        subscribe()
    }

    /**
     * Assigned in init rather than inline, so onDestroy can remove the same instance it
     * registered.
     */
    private val playerPositionListener: PlayerPositionListener

    init {
        view?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so autoplay is chosen only after the
                // list settles.
                if (newState == 0) {
                    mediaCoverImage
                    if (playerPlace == PlayerPlace.HIDDEN && !isTablet) {
                        // canScrollVertically(1) is false at the bottom of the list, so the last
                        // adapter item is targeted instead of the top visible cells.
                        if (recyclerView.canScrollVertically(1)) {
                            playVideo(false)
                        } else {
                            playVideo(true)
                        }
                    }
                }
            }

            override fun onScrolled(rw: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rw, dx, dy)
                if (dx == 0 && dy == 0) return
                // Only vertical movement is reported; a purely horizontal scroll posts nothing.
                if (dy == 0) return
                // Sends the first and last completely visible positions; the layout manager must
                // be a GridLayoutManager or the cast throws.
                scrollTracker.postEvent(
                    AutoplayScrollTracker.ScrollEvent(
                        (rw.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition(),
                        (rw.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
                    )
                )
            }
        })
        view?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }
            // When the detached child is the cell currently hosting playback, the surface is reset
            // so it does not travel with a recycled holder.
            override fun onChildViewDetachedFromWindow(view: View) {
                viewHolderParent?.let {
                    if (it == view) {
                        resetVideoView()
                    }
                }
            }
        })
        (view as? BetterRecyclerView)?.setVisibilityChangeListener(object : BetterRecyclerView.VisibilityChangeListener {
            // GONE resets playback, VISIBLE makes the player visible again, and INVISIBLE is
            // ignored.
            override fun onVisibilityChanged(visibility: Int) {
                if (visibility == View.GONE) {
                    resetVideoView()
                } else if (visibility == View.VISIBLE) {
                    controller.setPlayerVisible(true)
                }
            }
        })
        // Records every player-place change and resets the feed surface when it is attached, so
        // playback in the feed stops when the player moves elsewhere.
        playerPositionListener = object : PlayerPositionListener {
            override fun onPlayerPlaceChange(place: PlayerPlace) {
                playerPlace = place
                if (isVideoViewAdded) {
                    resetVideoView()
                }
            }
        }
        // Registered in construction and removed in onDestroy.
        feedPresenter.rootPresenter?.addPlayerPlaceExtraListener(playerPositionListener)
        // Seeds the place from the root presenter's last known value, falling back to HIDDEN when
        // either is null.
        playerPlace = feedPresenter.rootPresenter?.lastPlayerPlace ?: PlayerPlace.HIDDEN
    }

    /**
     * Gives the base helper the one surface layout that is shared by all cells.
     */
    override val liveVideoCellPlayerLayout: PlayerCellLayout
        get() = videoSurfaceView

    /**
     * Lets the scroll tracker read the base helper's current play position.
     */
    override val playItemPosition: Int
        get() = playPosition

    /**
     * Returns the holder for the first position in the inclusive range whose child view is an
     * IAutoplayPlayerCellHolder, or null.
     */
    private fun getFirstAutoplayPlayerCellHolder(startPosition: Int, endPosition: Int): IAutoplayPlayerCellHolder? {
        for (i in startPosition..endPosition) {
            // Maps an adapter position to a child index relative to the first completely visible
            // item plus one; for example, first completely visible 5 and i 6 give child 2, and an
            // index out of range yields a null child that is skipped.
            val childIndex = i - (recyclerView?.layoutManager!! as GridLayoutManager).findFirstCompletelyVisibleItemPosition() + 1
            recyclerView?.getChildAt(childIndex)?.let {
                (recyclerView?.getChildViewHolder(it) as? IAutoplayPlayerCellHolder)?.let { playerCell ->
                    return playerCell
                }
            }
        }
        return null
    }

    /**
     * Same scan as getFirstAutoplayPlayerCellHolder, but returns the adapter position instead of
     * the holder.
     */
    private fun getFirstAutoplayPlayerCellHolderPosition(startPosition: Int, endPosition: Int): Int {
        for (i in startPosition..endPosition) {
            val childIndex = i - (recyclerView?.layoutManager!! as GridLayoutManager).findFirstCompletelyVisibleItemPosition() + 1
            recyclerView?.getChildAt(childIndex)?.let {
                if (recyclerView?.getChildViewHolder(it) as? IAutoplayPlayerCellHolder != null) {
                    return i
                }
            }
        }
        // -1 means no player cell is in range; playVideo then sees a target equal to the idle play
        // position of -1 and does nothing.
        return -1
    }

    /**
     * Measures the child against findFirstVisibleItemPosition without the +1 offset that the other
     * lookups use; a child that is not found counts as 0 height.
     */
    private fun getVisibleVideoSurfaceHeight(playPosition: Int): Int {
        val childIndex = playPosition - (recyclerView?.layoutManager!! as GridLayoutManager).findFirstVisibleItemPosition()
        val child = recyclerView?.getChildAt(childIndex)
            ?: return 0
        val location = IntArray(2)
        child.getLocationInWindow(location)
        // A top above the window gives top plus the default surface height (-100 and 400 give
        // 300); otherwise it is the screen height minus the top (1920 and 1500 give 420).
        return if (location[1] < 0) location[1] + videoSurfaceDefaultHeight else screenDefaultHeight - location[1]
    }

    /**
     * Every callback except two is empty; readiness adds the surface and interceptVideoOpen always
     * returns false.
     */
    private fun initControllerListener(): PlayerControllerListener {
        return object : PlayerControllerListener {
            override fun chromeCastIsInitialization(isInitialization: Boolean) {

            }

            override fun onPlayerCastVideoState(isAllowed: Boolean) {

            }

            override fun onChromeCastStartPlaing() {

            }

            override fun onNextVideoClick() {

            }

            override fun onPreviousVideoClick() {

            }

            override fun onIsAdultButtonClick() {

            }

            override fun onSeekTo(timeMs: Long) {

            }

            override fun onRenderedFirstFrame() {

            }

            fun onDroppedFrames(droppedCount: Int) {

            }

            override fun onFinishBufferingChunk(bytesLoaded: Long, url: String) {

            }

            override fun onStartBufferingChunk(url: String) {

            }

            override fun onStartDownloadingHlsManifest() {

            }

            override fun onTrackinfoOptionsFinish(
                optionsResponse: RtOptionsResponse?,
                trackinfoResponse: RtPlayTrackinfoResponse?
            ) {

            }

            override fun onGrayErrorShown(
                error: PlayerError,
                optionsResponse: RtOptionsResponse?,
                rtTrackinfoResponse: RtPlayTrackinfoResponse?,
                streamInfoResponse: RtStreamInfoResponse?
            ) {

            }

            override fun onReplayVideo() {

            }

            fun onSkipAnimationFinished() {

            }

            fun onSkipClick(isForward: Boolean) {

            }

            override fun onAdRequestFinished(
                playingInfo: PlayingInfo,
                stats: VastRequester.VastReqStats
            ) {

            }

            override fun onStartOptionsRequst(videoId: String) {

            }

            override fun onStartPlayingAd(adPlayingInfo: PlayingInfo) {

            }

            override fun onAfterAd(
                adPlayingInfo: PlayingInfo,
                error: Exception?,
                isFinished: Boolean
            ) {

            }

            override fun onStartVideoInitialization(video: RtVideo) {

            }

            override fun onCacheChanged(spans: List<CacheSpan>) {

            }

            override fun onSourceError(
                chunkIndex: Int,
                cdnHost: String?,
                throwable: Exception?,
                currentPlayInfo: PlaybackInfo,
                failedSource: MediaSource?
            ) {

            }

            override fun onPlayerCreated(playerEntryLatency: Long) {

            }

            override fun onAdStartLoading(ad: AdItem) {

            }

            override fun onPlayerWebStateReadyForPlay() {

            }

            override fun onPlayerStateReadyForPlay(
                playbackInfo: PlaybackInfo,
                bufferingReason: RtBufferingReason,
                playbackType: Int,
                duration: Int
            ) {
                // This is where the lazy swap completes, and the isVideoViewAdded check keeps
                // repeated ready events from adding the surface twice.
                if (!isVideoViewAdded) {
                    addVideoView()
                }
            }

            override fun onPlayerStateBuffering(
                playbackInfo: PlaybackInfo,
                bufferingReason: RtBufferingReason
            ) {

            }

            override fun onPlayButtonClick(value: Boolean, currentPlayInfo: PlaybackInfo) {

            }

            fun onResourceLoadTryFailed(
                url: String,
                bitrate: Int,
                loadDurationMs: Long,
                bytesLoaded: Long,
                error: IOException?
            ) {

            }

            override fun onViewportChanged(mode: RtLogViewportModeEvent.RtLogViewportMode) {

            }

            override fun onTrackSelected(
                trackIndex: Int,
                bitrateAuto: Boolean,
                adaptiveSupported: Boolean
            ) {

            }

            override fun onProgressChanged(playbackInfo: PlaybackInfo) {

            }

            override fun onPlayerStateEnded(place: Long, duration: Long) {

            }

            override fun onTimelineChaged(
                timelineDuration: Long,
                currentBitrate: Int,
                allBitrates: List<Int>?,
                edge: String
            ) {

            }

            override fun onStopCurrentVideo(playerPosition: PlaybackInfo, session: PlayerSession?) {

            }

            override fun interceptVideoOpen(playlist: List<RtVideo>): Boolean {
                return false
            }
        }
    }

    /**
     * Unsubscribes the tracker and unregisters the place listener so neither keeps calling into a
     * destroyed helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        scrollTracker.unsubscribe()
        feedPresenter?.rootPresenter?.removePlayerPlaceExtraListener(playerPositionListener)
        // With the place null, the HIDDEN check on scroll idle fails, so no new autoplay starts
        // after destruction.
        playerPlace = null
        (recyclerView as? BetterRecyclerView)?.setVisibilityChangeListener(null)
    }

    /**
     * Returns at once while playPosition is above -1, so a running video is never replaced by
     * scrolling alone.
     */
    fun playVideo(isEndOfList: Boolean) {
        if (playPosition > -1) {
            return
        }
        val targetPosition: Int
        if (isEndOfList) {
            // Targets the last adapter item; with no adapter the count falls back to 1 and gives
            // position 0, and an empty adapter gives -1.
            targetPosition = (recyclerView?.adapter?.itemCount ?: 1) - 1
        } else {
            val startPosition = (recyclerView?.layoutManager!! as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
            var endPosition = (recyclerView?.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
            // Limits the candidates to at most two positions; for example, first 3 and last 7
            // become 3 and 4.
            if (endPosition - startPosition > 1) {
                endPosition = startPosition + 1
            }
            // A negative position means no item is completely visible, for example during layout,
            // so nothing is picked.
            if (startPosition < 0 || endPosition < 0) {
                return
            }
            targetPosition = getFirstAutoplayPlayerCellHolderPosition(startPosition, endPosition)
        }
        if (targetPosition != playPosition) {
            if (playPosition > -1) return
            // The position is claimed before the child lookup; a child that is not a player cell
            // sets it back to -1.
            playPosition = targetPosition
            if (videoSurfaceView == null) return
            resetVideoView()
            // Uses the same +1 child-index mapping as the holder scans, so the child found here
            // matches the one scanned.
            val childIndex = targetPosition - (recyclerView?.layoutManager!! as GridLayoutManager).findFirstCompletelyVisibleItemPosition() + 1
            val child = recyclerView?.getChildAt(childIndex)
            if (child != null) {
                val playerCell = recyclerView?.getChildViewHolder(child) as? IAutoplayPlayerCellHolder
                if (playerCell == null) {
                    playPosition = -1
                    return
                }
                // These base-helper fields now point at the chosen cell's views; resetVideoView
                // and addVideoView work through them.
                mediaCoverImage = playerCell.coverImage
                mediaCoverDuration = playerCell.coverDuration
                viewHolderParent = playerCell.viewHolderParent
                mediaContainer = playerCell.mediaContainer
                mediaLiveMarker = playerCell.liveMarkImage
                if (!useLazySwap) {
                    addVideoView()
                }
                if (mediaContainer != null) {
                    // The holder must supply a hash here, otherwise this throws.
                    val videoHash = playerCell.videoHash!!
                    val currentVideo = RtVideo(videoHash)
                    // Autoplay is enabled and the listener is added before the request, so the
                    // ready callback can reach this helper; removeVideoViewExtras reverses both.
                    controller.setAutoplay(true)
                    controller?.addListener(playerControllerListener)
                    playerPresenter.getVideoToShow(listOf(currentVideo))
                }
            }
        }
    }


    /**
     * Same flow as playVideo, except that with two candidates it plays the one whose surface shows
     * more on screen, without first checking that it is a player cell.
     */
    fun playVideoOld(isEndOfList: Boolean) {
        if (playPosition > -1) {
            return
        }
        var targetPosition: Int
        if (isEndOfList) {
            targetPosition = (recyclerView?.adapter?.itemCount ?: 1) - 1
        } else {
            val startPosition = (recyclerView?.layoutManager!! as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
            var endPosition = (recyclerView?.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
            if (endPosition - startPosition > 1) {
                endPosition = startPosition + 1
            }
            if (startPosition < 0 || endPosition < 0) {
                return
            }

            // Prefer the cell whose video surface is more visible on screen
            targetPosition = if (startPosition != endPosition) {
                val startPositionVideoHeight = getVisibleVideoSurfaceHeight(startPosition)
                val endPositionVideoHeight = getVisibleVideoSurfaceHeight(endPosition)
                // On equal heights the later position wins.
                if (startPositionVideoHeight > endPositionVideoHeight) startPosition else endPosition
            } else {
                startPosition
            }
        }

        if (targetPosition != playPosition) {
            if (playPosition > -1) return
            playPosition = targetPosition
            if (videoSurfaceView == null) return
            resetVideoView()
            val childIndex = targetPosition - (recyclerView?.layoutManager!! as GridLayoutManager).findFirstCompletelyVisibleItemPosition() + 1
            val child = recyclerView?.getChildAt(childIndex)
            if (child != null) {
                val playerCell = recyclerView?.getChildViewHolder(child) as? IAutoplayPlayerCellHolder
                if (playerCell == null) {
                    playPosition = -1
                    return
                }
                mediaCoverImage = playerCell.coverImage
                mediaCoverDuration = playerCell.coverDuration
                viewHolderParent = playerCell.viewHolderParent
                mediaContainer = playerCell.mediaContainer
                mediaLiveMarker = playerCell.liveMarkImage
                if (!useLazySwap) {
                    addVideoView()
                }
                if (mediaContainer != null) {
                    val videoHash = playerCell.videoHash!!
                    val currentVideo = RtVideo(videoHash)
                    controller.setAutoplay(true)
                    controller?.addListener(playerControllerListener)
                    playerPresenter.getVideoToShow(listOf(currentVideo))
                }
            }
        }
    }

    /**
     * Detaches the controller listener and turns autoplay off, undoing what playVideo set up for
     * the cell.
     */
    override fun removeVideoViewExtras() {
        controller?.removeListener(playerControllerListener)
        controller.setAutoplay(false)
    }
}
