/*
 * Moves one shared player layout into whichever live-video cell the user taps, and removes it once
 * that cell can no longer play. A tap calls initVideoViewInHolder. It resets any current player,
 * copies the holder's views into shared base-class fields, adds the video view and asks the player
 * presenter for the holder's video. Scroll state changes, cell detach, the recycler turning GONE
 * and player-place changes all lead to resetVideoView. removeVideoViewExtras then restores the tap
 * listener. onDestroy unregisters the place and visibility listeners set up in init.
 */
package ru.renritec.app.ui.adapter.feed.live

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import ru.renritec.app.ui.activity.tabs.RootActivityRouter
import ru.renritec.app.ui.adapter.feed.baseplayercell.BasePlayerCellRecyclerHelper
import ru.renritec.app.ui.adapter.feed.baseplayercell.PlayerCellLayout
import ru.renritec.app.ui.fragment.feed.FeedPresenter
import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView
import ru.renritec.app.ui.view.youtubelayout.PlayerPlace
import ru.renritec.app.ui.view.youtubelayout.PlayerPositionListener
import ru.renritec.rutubeplayer.model.RtVideo

class LiveVideoPlayerCellRecyclerHelper constructor(feedPresenter: FeedPresenter,
                                                    recyclerView: RecyclerView?,
                                                    fm: FragmentManager,
                                                    router: RootActivityRouter?,
                                                    parentDelegate: MvpDelegate<*>) :
        BasePlayerCellRecyclerHelper(feedPresenter, recyclerView, fm, router, parentDelegate) {

    private val TAG by lazy { LiveVideoPlayerCellRecyclerHelper::class.java.simpleName }

    private val videoSurfaceView: PlayerCellLayout
    private val playerPositionListener: PlayerPositionListener

    init {
        // The layout is created once and reused for every cell; a null recyclerView throws here.
        videoSurfaceView = PlayerCellLayout(recyclerView!!.context, playerPresenter = playerPresenter, router = router)

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener () {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // At each scroll state change, if the host cell or the player has left the screen,
                // the player is dropped.
                if (isVideoViewAdded && !allowsToPlay()) {
                    resetVideoView()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                // Detaching the cell that hosts the player resets it, so the shared layout is not
                // left inside a view that may be recycled.
                if (viewHolderParent != null && viewHolderParent!! == view) {
                    this@LiveVideoPlayerCellRecyclerHelper.resetVideoView()
                }

                val viewHolder = recyclerView.getChildViewHolder(view)
                (viewHolder as? ILiveVideoPlayerCellHolder)?.run {
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                val viewHolder = recyclerView.getChildViewHolder(view)
                (viewHolder as? ILiveVideoPlayerCellHolder)?.run {
                    // The clicked view is resolved to its holder with getChildViewHolder, so it
                    // must be a direct child of the recycler.
                    viewHolderParent?.setOnClickListener { v -> this@LiveVideoPlayerCellRecyclerHelper.initVideoViewInHolder(v) }
                }
            }
        })

        (recyclerView as? BetterRecyclerView)?.setVisibilityChangeListener(object : BetterRecyclerView.VisibilityChangeListener {
            override fun onVisibilityChanged(visibility: Int) {
                // Only GONE and VISIBLE are handled; INVISIBLE triggers neither branch.
                if (visibility == View.GONE) {
                    resetVideoView()
                } else if (visibility == View.VISIBLE) {
                    controller.c(true)
                }
            }
        })

        playerPositionListener = object : PlayerPositionListener {
            override fun onPlayerPlaceChange(place: PlayerPlace) {
                if (isVideoViewAdded) {
                    resetVideoView()
                }
            }
        }
        // The root presenter may be absent, in which case no place listener is registered.
        feedPresenter.rootPresenter?.addPlayerPlaceExtraListener(playerPositionListener)
    }

    /**
     * Returns true only when a cell hosts the player, that cell is still in a parent, and the
     * player has some visible area on screen. getGlobalVisibleRect returns false when the player
     * is fully clipped.
     */
    fun allowsToPlay(): Boolean {
        val globalOffset = Rect()
        val globalVisibleOffsetPoint = Point()

        globalOffset.setEmpty()
        globalVisibleOffsetPoint.set(0, 0)

        var allowsToPlay = viewHolderParent != null && isVideoViewAdded
        if (allowsToPlay) {
            allowsToPlay = viewHolderParent?.parent != null
        }

        if (allowsToPlay) {
            allowsToPlay = videoSurfaceView.getGlobalVisibleRect(globalOffset, globalVisibleOffsetPoint)
        }

        return allowsToPlay
    }

    override fun getLiveVideoCellPlayerLayout(): PlayerCellLayout{
        return videoSurfaceView
    }

    /**
     * Gives the last host cell its tap-to-play listener back, which initVideoViewInHolder removes
     * while the cell plays.
     */
    override fun removeVideoViewExtras() {
        viewHolderParent?.setOnClickListener { v -> this@LiveVideoPlayerCellRecyclerHelper.initVideoViewInHolder(v) }
    }

    fun initVideoViewInHolder(view: View) {
        resetVideoView()
        val vh = recyclerView?.getChildViewHolder(view)
        // resetVideoView has already run, so tapping a non-live view still stops the current
        // video, then sets playPosition to -1.
        val holder = (vh as? ILiveVideoPlayerCellHolder) ?: kotlin.run { playPosition = -1; return@initVideoViewInHolder }

        mediaCoverImage = holder.coverImage
        mediaCoverDuration = holder.coverDuration
        viewHolderParent = holder.viewHolderParent
        mediaContainer = holder.mediaContainer
        mediaLiveMarker = holder.liveMarkImage
        // While this cell hosts the player, it has no tap listener, so repeated taps do not
        // restart the video.
        viewHolderParent?.setOnClickListener(null)

        addVideoView()

        mediaContainer?.run {
            // A holder with no videoHash throws KotlinNullPointerException here.
            val videoURI = holder.videoHash ?: throw kotlin.KotlinNullPointerException()
            val videos = listOf<RtVideo>(RtVideo(videoURI))

            controller.a(false)
            playerPresenter.getVideoToShow(videos)
        }
    }

    /**
     * Back presses are forwarded to the player layout.
     */
    override fun onBackPressed() = videoSurfaceView.onWebViewBackPressed()

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same listener instance that init added.
        feedPresenter?.rootPresenter?.removePlayerPlaceExtraListener(playerPositionListener)
        (recyclerView as? BetterRecyclerView)?.setVisibilityChangeListener(null)
    }
}
