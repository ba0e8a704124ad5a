/*
 * Moves one player layout, supplied by the subclass, into and out of a feed cell's media
 * container. The subclass fills the media container and cover fields. addVideoView then inserts
 * the layout, hides the covers and marks the controller attached. resetVideoView stops playback,
 * detaches the layout, shows the covers again and clears playPosition. A bus subscription made in
 * init calls resetVideoView on the main thread for every ResetVideoViewEvent. onDestroy resets the
 * view, clears that subscription and drops the cell view references.
 */
package ru.renritec.app.ui.adapter.feed.baseplayercell

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.MvpDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import common.core.app.events.player.ResetVideoViewEvent
import common.core.video.MaxResolutionSelector

import java.util.Objects

import ru.renritec.app.ui.activity.tabs.RootActivityRouter
import ru.renritec.app.ui.fragment.feed.FeedPresenter
import ru.renritec.app.ui.fragment.player.PlayerAppPresenter
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.app.utils.EventBus
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeplayer.player.controller.PlayerController

abstract class BasePlayerCellRecyclerHelper(feedPresenter: FeedPresenter, recyclerView: RecyclerView?, fm: FragmentManager, router: RootActivityRouter?,
                                            parentDelegate: MvpDelegate<*>) {

    val playerPresenter: PlayerAppPresenter
    val feedPresenter: FeedPresenter
    val recyclerView: RecyclerView? = recyclerView
    val fm: FragmentManager = fm
    protected val appContext: Context
    protected val executor: RtNetworkExecutor

    val router: RootActivityRouter? = router

    abstract val liveVideoCellPlayerLayout: PlayerCellLayout

    val parentDelegate: MvpDelegate<*>
    val controller: PlayerController

    private val TAG by lazy { BasePlayerCellRecyclerHelper::class.java.simpleName }

    private val DEFAULT_VIDEO_BLOCK_HEIGHT_PX = 600

    /**
     * Starts at -1, the same value as RecyclerView.NO_POSITION, which resetVideoView writes back.
     */
    protected var playPosition = -1

    /**
     * Guards resetVideoView, so playback is stopped and the layout removed only after addVideoView
     * has inserted it.
     */
    protected var isVideoViewAdded: Boolean = false
    /**
     * Holds the display width in pixels, not a height, as set in init.
     */
    protected var videoSurfaceDefaultHeight: Int = 0
    protected var screenDefaultHeight = 0

    protected var mediaCoverImage: View? = null
    protected var mediaCoverDuration: View? = null
    protected var mediaContainer: FrameLayout? = null
    var viewHolderParent: View? = null
        protected set

    protected var mediaLiveMarker: View? = null

    /**
     * onDestroy calls clear, not dispose, so this container can still accept new subscriptions
     * afterwards.
     */
    var busDisposable = CompositeDisposable()

    val _bus: EventBus = EventBus.getInstance()

    init {

        this.feedPresenter = feedPresenter
        this.parentDelegate = parentDelegate
        appContext = feedPresenter.context
        executor = feedPresenter.networkExecutor

        controller = feedPresenter.rootPresenter.extraController

        // The same WindowManager feeds both the controller's resolution selector and the display
        // metrics read below.
        val wm = Objects.requireNonNull(appContext.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
        controller?.setResolutionSelector(MaxResolutionSelector.create(wm))

        playerPresenter = feedPresenter.rootPresenter.extraPlayerAppPresenter

        val size = Point()
        wm.defaultDisplay.getSize(size)
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        screenDefaultHeight = metrics.heightPixels
        videoSurfaceDefaultHeight = metrics.widthPixels
        if (_bus != null)
            // Events are received on the computation scheduler but handled on the main thread,
            // because resetVideoView changes view visibility and hierarchy.
            busDisposable .add (_bus
                    .toObservable()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event ->
                        if (event is ResetVideoViewEvent)
                            resetVideoView()
                    })
    }

    /**
     * Does nothing if the view has no ViewGroup parent or is not found in it. The flags and the
     * extras hook change only after an actual removal.
     */
    private fun removeVideoView(videoView: ViewGroup) {
        val parent = videoView.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(videoView)
        if (index >= 0) {
            parent.removeViewAt(index)
            isVideoViewAdded = false
            controller.setVideoViewAttached(false)
            removeVideoViewExtras()
        }
    }

    /**
     * Hook run after the layout has been removed from its parent. It is empty by default.
     */
    open fun removeVideoViewExtras(){

    }

    /**
     * Returns without change when no media container is set, leaving isVideoViewAdded false.
     */
    protected fun addVideoView() {
        if (mediaContainer == null)
            return

        liveVideoCellPlayerLayout.init(parentDelegate)

        // Without a router, null is passed, so the layout gets no full-screen container from the
        // top fragment.
        val frameLayout = if (router != null) router.topFragment()?.frameLayout else null
        liveVideoCellPlayerLayout.replaceFullScreenContainer(frameLayout)

        controller.setVideoViewAttached(true)
        liveVideoCellPlayerLayout.requestFocus()
        (liveVideoCellPlayerLayout as View).visibility = View.VISIBLE
        liveVideoCellPlayerLayout.alpha = 1f

        if (mediaCoverImage != null) mediaCoverImage!!.visibility = View.INVISIBLE
        if (mediaCoverDuration != null) mediaCoverDuration!!.visibility = View.INVISIBLE
        if (mediaLiveMarker != null) mediaLiveMarker!!.visibility = View.INVISIBLE
        if (AsyncRunner.isEnabled(appContext)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            } else {
            }
        }
        // MATCH_PARENT on both axes makes the player fill the cell's media container.
        liveVideoCellPlayerLayout.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // The layout must not already have a parent here. The Android framework rejects adding a
        // view that is still attached elsewhere, so resetVideoView has to run before the layout
        // moves to another cell.
        mediaContainer!!.addView(liveVideoCellPlayerLayout)
        isVideoViewAdded = true
    }

    /**
     * Has no effect unless addVideoView last succeeded. After it runs, the layout is hidden and
     * the cover, duration and live marker views are visible again.
     */
    fun resetVideoView() {
        if (isVideoViewAdded) {
            if (controller != null)
                controller.stopPlayback()
            removeVideoView(liveVideoCellPlayerLayout)
            playPosition = RecyclerView.NO_POSITION
            (liveVideoCellPlayerLayout as View).visibility = View.INVISIBLE
            if (mediaCoverImage != null) mediaCoverImage!!.visibility = View.VISIBLE
            if (mediaCoverDuration != null) mediaCoverDuration!!.visibility = View.VISIBLE
            if (mediaLiveMarker != null) mediaLiveMarker!!.visibility = View.VISIBLE
        }
    }

    /**
     * Returns false by default, meaning the back press is not handled here.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Resets first, while the view references still exist, so the covers can be restored before
     * they are nulled.
     */
    open fun onDestroy() {
        resetVideoView()
        busDisposable.clear()

        mediaCoverImage = null
        mediaCoverDuration = null
        viewHolderParent = null
        mediaContainer = null
        mediaLiveMarker = null
    }
}
