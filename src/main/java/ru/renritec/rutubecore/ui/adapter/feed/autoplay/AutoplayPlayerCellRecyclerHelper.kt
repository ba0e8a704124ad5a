/*
 * Runs muted preview autoplay for feed cells in a RecyclerView that uses a GridLayoutManager. When
 * scrolling stops, it picks the first fully visible autoplay cell, or the last adapter item at the
 * bottom of the list. It stores that item as the play position, hands the cell's views to the base
 * helper and asks the player presenter for the video. The stored play position is -1 when nothing
 * plays and ties the listeners together. Scrolling the cell out of the fully visible range,
 * detaching its parent view or the recycler turning GONE resets the video view.
 */
package ru.renritec.rutubecore.ui.adapter.feed.autoplay

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivityRouter
import ru.renritec.rutubecore.ui.adapter.feed.baseplayercell.BasePlayerCellRecyclerHelper
import ru.renritec.rutubecore.ui.adapter.feed.baseplayercell.PlayerCellLayout
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenter
import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView
import ru.renritec.rutubecore.ui.view.youtubelayout.PlayerPlace
import ru.renritec.rutubecore.ui.view.youtubelayout.PlayerPositionListener
import ru.renritec.rutubecore.utils.isKidsApp
import ru.renritec.rutubecore.utils.isTablet
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.controller.IPlayerControllerListener
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener

/**
 * onToggleFullScreen reaches only the shared cell layout built below.
 */
class AutoplayPlayerCellRecyclerHelper(
    feedPresenter: FeedPresenter,
    recyclerView: RecyclerView,
    fm: FragmentManager,
    router: CoreRootActivityRouter?,
    parentDelegate: MvpDelegate<*>,
    onToggleFullScreen: () -> Unit,
) : BasePlayerCellRecyclerHelper(feedPresenter, recyclerView, fm, router, parentDelegate) {

    private val TAG by lazy { AutoplayPlayerCellRecyclerHelper::class.java.simpleName }

    /**
     * Starts HIDDEN and is replaced in init by the root presenter's last place. Idle-scroll
     * autoplay runs only while it is HIDDEN, and onDestroy sets it to null.
     */
    private var playerPlace: PlayerPlace? = PlayerPlace.HIDDEN
    private val useLazySwap = true
    /**
     * Stays true until the first drag. Until then every attached child resets the view and retries
     * playVideo(false), so the first items can autoplay before the user scrolls.
     */
    private var isFirstItemsLoaded: Boolean

    /**
     * A single layout is reused for whichever cell plays and is returned by
     * getLiveVideoCellPlayerLayout.
     */
    private val videoSurfaceView: PlayerCellLayout =
        PlayerCellLayout(
            context = recyclerView.context,
            playerPresenter = playerPresenter,
            router = router,
            cornerRadius = 0f,
            autoLive = true,
            onToggleFullScreen = onToggleFullScreen
        )

    private val playerControllerListener: IPlayerControllerListener =
        initControllerListener()
    private val isTablet = recyclerView.context.isTablet

    private val playerPositionListener: PlayerPositionListener

    /**
     * Snapshot of the fully visible range and the current play position, where -1 means none.
     */
    private data class ScrollEvent(
        val firstCompletelyVisible: Int,
        val lastCompletelyVisible: Int,
        val playPosition: Int
    ) {
        fun log(tag: String) {
        }
    }

    init {
        this.isFirstItemsLoaded = true
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isFirstItemsLoaded) {
                    isFirstItemsLoaded = false
                }
                // On idle, the playing cell is reset first if it has left the fully visible range.
                // Then autoplay runs, aimed at the last item when canScrollVertically(1) is false
                // because the bottom is reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doOnScroll(createScrollEvent()) {
                        resetVideoView()
                    }
                    getMediaCoverImage()
                    if (playerPlace == PlayerPlace.HIDDEN && !isTablet) if (recyclerView.canScrollVertically(
                            1
                        )
                    ) playVideo(false) else playVideo(true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dx == 0 && dy == 0) return
                // Any callback without vertical movement, including the 0/0 layout pass, is
                // ignored.
                if (dy == 0) return

                doOnScroll(createScrollEvent()) {
                    resetVideoView()
                }
            }
        })

        // ресетим вьюху тогда, когда холдер ушёл с экрана
        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                // Only the detach of the currently bound cell's parent resets the player; other
                // recycled children are ignored.
                if (getViewHolderParent() == view) {
                    resetVideoView()
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                if (isFirstItemsLoaded) {
                    resetVideoView()
                    playVideo(false)
                }
            }
        })

        (recyclerView as? BetterRecyclerView)?.apply {
            setVisibilityChangeListener { visibility ->
                when (visibility) {
                    View.VISIBLE -> controller.onPlayerVisibilityChanged(true)
                    View.GONE -> resetVideoView()
                }
            }
        }

        playerPositionListener = object : PlayerPositionListener {

        }
        feedPresenter.rootPresenter?.addPlayerPlaceExtraListener(playerPositionListener)
        // Falls back to HIDDEN when there is no root presenter or no recorded place.
        playerPlace = feedPresenter.rootPresenter?.lastPlayerPlace ?: PlayerPlace.HIDDEN
    }

    /**
     * Returns null when the layout manager is not a GridLayoutManager, which makes doOnScroll do
     * nothing.
     */
    private fun createScrollEvent(): ScrollEvent? {
        return (recyclerView?.layoutManager as? GridLayoutManager)?.run {
            ScrollEvent(
                findFirstCompletelyVisibleItemPosition(),
                findLastCompletelyVisibleItemPosition(),
                getPlayPosition()
            )
        }
    }

    /**
     * Does nothing on tablets, in the kids app or while a play position is already set. Example:
     * fully visible items 3..6 where only item 5 is an autoplay cell gives target 5.
     */
    fun playVideo(isEndOfList: Boolean) {
        if (isTablet || isKidsApp()) return
        if (getPlayPosition() > -1) {
            return
        }

        val targetPosition = if (isEndOfList) {
            // An empty adapter gives 0 - 1 = -1, which the check at 163 turns into an early
            // return.
            recyclerView?.adapter?.itemCount?.minus(1) ?: 0
        } else {
            val firstVisibleItemPosition =
                (recyclerView?.layoutManager as? GridLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition() ?: return
            val lastVisibleItemPosition =
                (recyclerView?.layoutManager as? GridLayoutManager)
                    ?.findLastCompletelyVisibleItemPosition() ?: return
            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) return
            getFirstAutoplayPlayerCellHolderPosition(
                firstPos = firstVisibleItemPosition,
                lastPos = lastVisibleItemPosition
            )
        }

        // Also catches a target of -1 from an empty list or a range with no autoplay cell, because
        // the current position is -1 here.
        if (targetPosition == getPlayPosition() || getPlayPosition() > -1) return

        setPlayPosition(targetPosition)

        resetVideoView()

        val holder =
            recyclerView?.let { findAutoplayPlayerCellHolderByPosition(it, targetPosition) }
        // A missing holder or a refused holder puts the position back to -1, so a later idle
        // scroll can try again.
        if (holder == null || !holder.permitToPlay()) {
            Log.e(
                TAG,
                "playVideo: " + "holder == null || not PermitToPlay -> return"
            )
            setPlayPosition(-1)
            return
        }
        setPlayPosition(targetPosition)
        // Binds this cell's cover, duration, parent, container and live marker to the base helper
        // so a later reset acts on this cell.
        setMediaCoverImage(holder.coverImage)
        setMediaCoverDuration(holder.coverDuration)
        setViewHolderParent(holder.viewHolderParent)
        setMediaContainer(holder.mediaContainer)
        mediaLiveMarker = holder.liveMarkImage

        // useLazySwap is true, so the surface is attached only when the controller reports ready
        // for play.
        if (!useLazySwap) {
            addVideoView()
        }
        if (mediaContainer != null) {
            val video = RtVideo(
                videoHash = holder.videoHash!!,
                duration = holder.videoDuration!!
            )
            // Mute, preview mode and the listener are undone together in removeVideoViewExtras.
            controller.muteNextVideo(true)
            controller.setPreviewVideo(true)
            controller.addListener(playerControllerListener)
            playerPresenter.getVideoToShow(listOf(video))
        }
        Log.e(
            "AutoPlay",
            "playPosition:" + getPlayPosition()
        )
    }

    /**
     * Scans the inclusive range and returns the first position whose laid-out view holds an
     * IAutoplayPlayerCellHolder. It returns -1 if none is found or if firstPos > lastPos.
     */
    private fun getFirstAutoplayPlayerCellHolderPosition(firstPos: Int, lastPos: Int): Int {
        if (firstPos <= lastPos) {
            for (i in firstPos..lastPos) {
                val holder =
                    recyclerView?.let { findAutoplayPlayerCellHolderByPosition(it, i) } ?: continue
                return i
            }
            return -1
        }
        return -1
    }

    private fun findAutoplayPlayerCellHolderByPosition(
        recyclerView: RecyclerView,
        position: Int
    ): IAutoplayPlayerCellHolder? {
        // Returns null when the position has no laid-out view.
        val findViewByPosition =
            recyclerView.layoutManager?.findViewByPosition(position) ?: return null
        return recyclerView.getChildViewHolder(findViewByPosition)
                as? IAutoplayPlayerCellHolder
    }

    /**
     * Reverses the listener, mute and preview settings applied in playVideo.
     */
    override fun removeVideoViewExtras() {
        controller?.removeListener(playerControllerListener)
        controller.muteNextVideo(false)
        controller.setPreviewVideo(false)
    }

    /**
     * Unregisters the player-place listener and the visibility callback so they no longer point at
     * this helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        feedPresenter?.rootPresenter?.removePlayerPlaceExtraListener(playerPositionListener)
        playerPlace = null
        (recyclerView as? BetterRecyclerView)?.setVisibilityChangeListener(null)
    }

    private fun initControllerListener(): IPlayerControllerListener {
        return object : IPlayerEmptyListener() {
            override fun onPlayerStateReadyForPlay(
                playbackInfo: VideoPlaybackInfo,
                bufferingReason: RtBufferingReason,
                qualityChangeCountDuringBuffering: Int,
                seekCountDuringDuffering: Int,
                selectedQuality: RtVideoQuality,
                isShorts: Boolean
            ) {
                // The guard stops a repeated ready event from adding the surface a second time.
                if (!isVideoViewAdded()) {
                    addVideoView()
                }
            }

            override fun onAdStartLoading(ad: RtAd) {
            }
        }
    }

    /**
     * Runs block only when a play position exists and lies outside the fully visible range.
     * Example: position 4 with visible 5..8 runs it, while position 4 with 2..6 does not. Both
     * bounds at -1, meaning no item is fully visible, skip it.
     */
    private fun doOnScroll(event: ScrollEvent?, block: () -> Unit) {
        if (event == null) return

        event.log(TAG)
        if (event.playPosition == -1) return
        if (event.firstCompletelyVisible == -1 && event.lastCompletelyVisible == -1) return

        if (event.playPosition < event.firstCompletelyVisible
            || event.playPosition > event.lastCompletelyVisible
        ) {
            block()
        }
    }

    override fun getLiveVideoCellPlayerLayout(): PlayerCellLayout {
        return videoSurfaceView
    }
}
