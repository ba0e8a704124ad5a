/*
 * Live-video helper that builds one PlayerCellLayout and plays a live video in whichever cell the
 * user taps. A tap on a cell's root calls initVideoViewInHolder, which resets any earlier player
 * and copies the holder's views. It then inserts the player and asks the player presenter for the
 * video. The cell's click listener is cleared while it plays and restored by removeVideoViewExtras
 * after a detach. A scroll state change with the player off screen, the playing cell detaching, or
 * the recycler going GONE all reset playback.
 */
package ru.renritec.rutubecore.ui.adapter.feed.live

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivityRouter
import ru.renritec.rutubecore.ui.adapter.feed.baseplayercell.BasePlayerCellRecyclerHelper
import ru.renritec.rutubecore.ui.adapter.feed.baseplayercell.PlayerCellLayout
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenter
import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView
import ru.renritec.rutubecore.ui.view.youtubelayout.PlayerPositionListener
import ru.renritec.rutubeplayer.model.RtVideo

class LiveVideoPlayerCellRecyclerHelper(
    feedPresenter: FeedPresenter,
    recyclerView: RecyclerView?,
    fm: FragmentManager,
    router: CoreRootActivityRouter?,
    parentDelegate: MvpDelegate<*>,
    onToggleFullScreen: () -> Unit
) : BasePlayerCellRecyclerHelper(feedPresenter, recyclerView, fm, router, parentDelegate) {

    private val TAG by lazy { LiveVideoPlayerCellRecyclerHelper::class.java.simpleName }

    /**
     * The constructor throws if recyclerView is null, because its context is needed here.
     */
    private val videoSurfaceView = PlayerCellLayout(
        recyclerView!!.context,
            playerViewListener = playerPresenter,
            router = router,
            onToggleFullScreen = onToggleFullScreen)
        /**
         * Returns the same instance on every call, so the base class always moves the same view.
         */
        override val liveVideoCellPlayerLayout get() = videoSurfaceView

    /**
     * An empty implementation, registered in init and removed in onDestroy through this same
     * reference.
     */
    private val playerPositionListener: PlayerPositionListener

    init {
        // On every scroll state change, stops playback if the player is added but allowsToPlay
        // reports it is no longer usable.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isVideoViewAdded && !allowsToPlay()) {
                    resetVideoView()
                }
            }
        })

        recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                // Resets only when the detached view is the playing cell's root.
                if (viewHolderParent != null && viewHolderParent == view) {
                    resetVideoView()
                }

                (recyclerView.getChildViewHolder(view) as? ILiveVideoPlayerCellHolder)?.let { holder ->

                }
            }

            // Holders are recycled, so every attached live cell is given a fresh tap handler that
            // starts playback in it.
            override fun onChildViewAttachedToWindow(view: View) {
                (recyclerView.getChildViewHolder(view) as? ILiveVideoPlayerCellHolder)?.let { holder ->
                    val viewHolderParent = holder.viewHolderParent
                    viewHolderParent?.setOnClickListener {
                        initVideoViewInHolder(it)
                    }
                }
            }
        })

        (recyclerView as? BetterRecyclerView)?.setVisibilityChangeListener { visibilityState ->
            when (visibilityState) {
                // VISIBLE only notifies the controller and GONE resets; other states are ignored.
                View.VISIBLE -> controller.onPlayerVisibilityChanged(true)
                View.GONE -> resetVideoView()
            }
        }

        playerPositionListener = object : PlayerPositionListener {}

        feedPresenter.rootPresenter?.addPlayerPlaceExtraListener(playerPositionListener)
    }

    /**
     * The reset comes first, so a previously playing cell gets its covers and click handler back.
     * A view that is not a live holder, or one whose permitToPlay is false, only clears
     * playPosition.
     */
    fun initVideoViewInHolder(view: View) {
        resetVideoView()
        val holder = recyclerView?.run {
            (getChildViewHolder(view) as? ILiveVideoPlayerCellHolder)
        }
        // реагируем только на холдер с видеоблоком
        if (holder != null && holder.permitToPlay()) {
            mediaCoverImage = holder.coverImage
            mediaCoverDuration = holder.coverDuration
            viewHolderParent = holder.viewHolderParent
            mediaContainer = holder.mediaContainer
            mediaLiveMarker = holder.liveMarkImage
            // Cleared so repeated taps on the playing cell don't restart it; removeVideoViewExtras
            // puts the handler back.
            viewHolderParent?.setOnClickListener(null)
            addVideoView()

            // A null container means addVideoView did nothing, so no video is requested; a null
            // videoHash throws here.
            if (mediaContainer != null) {
                val video = RtVideo(holder.videoHash!!)
                controller.muteNextVideo(false)
                controller.setPreviewVideo(false)
                playerPresenter.getVideoToShow(listOf(video))
            }
        } else {
            playPosition = -1
        }
    }

    /**
     * True only if a cell is set, the player is added, the cell is still attached to a parent, and
     * some part of the player is visible on screen.
     */
    fun allowsToPlay(): Boolean {
        val parentRect = Rect()
        val parentPosition = Point()

        parentRect.setEmpty()
        parentPosition.set(0, 0)

        return viewHolderParent != null &&
                isVideoViewAdded &&
                viewHolderParent?.parent != null &&
                videoSurfaceView.getGlobalVisibleRect(parentRect, parentPosition)
    }

    /**
     * Re-arms the tap handler on the cell that just lost the player, so it can be played again.
     */
    override fun removeVideoViewExtras() {
        viewHolderParent?.setOnClickListener {
            initVideoViewInHolder(it)
        }
    }

    /**
     * Back is consumed only if the player layout's web view handles it.
     */
    override fun onBackPressed(): Boolean {
        return videoSurfaceView.onWebViewBackPressed()
    }

    /**
     * The parent version resets playback and clears references before the listeners are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        feedPresenter.rootPresenter?.removePlayerPlaceExtraListener(playerPositionListener)
        (recyclerView as? BetterRecyclerView)?.setVisibilityChangeListener(null)
    }

}
