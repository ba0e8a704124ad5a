/*
 * Moves one shared player view into a feed cell's media container and hides that cell's cover,
 * duration and live marker while it plays. It restores them on reset. A subclass supplies the
 * player layout and fills the cell view fields before calling addVideoView. resetVideoView stops
 * playback and undoes the insertion. onDestroy resets first and then drops the cell references.
 * The display's diagonal, height and width are read once at construction.
 */
package ru.renritec.rutubecore.ui.adapter.feed.baseplayercell

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivityRouter
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenter
import ru.renritec.rutubecore.utils.isTablet
import ru.renritec.rutubeplayer.helper.getScreenDiagonalInches
import ru.renritec.rutubeplayer.helper.isPreLollipop

abstract class BasePlayerCellRecyclerHelper(
    val feedPresenter: FeedPresenter,
    val recyclerView: RecyclerView?,
    private val fm: FragmentManager,
    private val router: CoreRootActivityRouter?,
    private val parentDelegate: MvpDelegate<*>
) {

    private val TAG by lazy { BasePlayerCellRecyclerHelper::class.java.simpleName }

    /**
     * Fallback player height, used only on pre-Lollipop tablets while the container has not been
     * measured yet.
     */
    private val DEFAULT_VIDEO_BLOCK_HEIGHT_PX = 600

    /**
     * These cover views belong to the playing cell: addVideoView hides them and resetVideoView
     * shows them again.
     */
    protected var mediaCoverImage: View? = null
    protected var mediaCoverDuration: View? = null
    protected var mediaLiveMarker: View? = null

    /**
     * Root and player container of the playing cell; both stay null until a subclass assigns them,
     * and onDestroy clears them.
     */
    protected var viewHolderParent: View? = null
    protected var mediaContainer: FrameLayout? = null

    /**
     * A value of -1 means no cell is playing, and resetVideoView always sets it back to that.
     */
    protected var playPosition = -1
    /**
     * True from a completed addVideoView until removeVideoView detaches the player; resetVideoView
     * touches views only while it is true.
     */
    protected var isVideoViewAdded = false

    abstract val liveVideoCellPlayerLayout: PlayerCellLayout

    private val appContext = feedPresenter.context
    private val executor = feedPresenter.networkExecutor

    val controller = feedPresenter.rootPresenter.extraController
    val playerPresenter = feedPresenter.rootPresenter.extraPlayerAppPresenter

    private var videoSurfaceDefaultHeight = 0
    private var screenDefaultHeight = 0

    /**
     * Stores the screen diagonal on the controller and the display's pixel height and width in the
     * two default fields.
     */
    init {
        val wm = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        controller.diagonalInches = getScreenDiagonalInches(wm)
        val point = Point()
        val displayMetrics = DisplayMetrics()

        wm.defaultDisplay.getSize(point)
        wm.defaultDisplay.getMetrics(displayMetrics)

        screenDefaultHeight = displayMetrics.heightPixels
        videoSurfaceDefaultHeight = displayMetrics.widthPixels
    }

    /**
     * Switching tabs stops and detaches any playing player.
     */
    open fun onTabSelected() {
        resetVideoView()
    }

    /**
     * Acts only when the player has a ViewGroup parent that lists it as a child; otherwise
     * isVideoViewAdded and the controller are left unchanged.
     */
    private fun removeVideoView(videoView: ViewGroup) {
        val parent = videoView.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(videoView)
        if (index >= 0) {
            parent.removeViewAt(index)
            isVideoViewAdded = false
            controller.onPlayerVisibilityChanged(false)
            // Subclass hook that runs after every actual detach.
            removeVideoViewExtras()
        }
    }

    open fun removeVideoViewExtras() {
    }

    /**
     * Does nothing when mediaContainer is null, so isVideoViewAdded stays false. The fullscreen
     * container is the top fragment's frame layout, or null when there is no router.
     */
    protected fun addVideoView() {
        mediaContainer?.let { container ->
            liveVideoCellPlayerLayout.init(parentDelegate)
            liveVideoCellPlayerLayout.replaceFullScreenContainer(
                router?.topFragment()?.frameLayout
            )

            controller.onPlayerVisibilityChanged(true)
            liveVideoCellPlayerLayout.requestFocus()
            liveVideoCellPlayerLayout.visibility = View.VISIBLE
            liveVideoCellPlayerLayout.alpha = 1.0.toFloat()

            mediaCoverImage?.visibility = View.INVISIBLE
            mediaCoverDuration?.visibility = View.INVISIBLE
            mediaLiveMarker?.visibility = View.INVISIBLE

            // On pre-Lollipop tablets the player gets a fixed height: the container's measured
            // height, or 600 px when that is 0. Everywhere else it fills the container.
            if (isTablet(appContext) && isPreLollipop()) {
                val layoutHeight = if (container.height > 0) container.height
                else DEFAULT_VIDEO_BLOCK_HEIGHT_PX
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    layoutHeight,
                    Gravity.CENTER_VERTICAL)
                liveVideoCellPlayerLayout.layoutParams = layoutParams
            } else {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                liveVideoCellPlayerLayout.layoutParams = layoutParams
            }

            // Android throws if the view still has another parent, so the previous cell's player
            // must be removed first.
            container.addView(liveVideoCellPlayerLayout)
            isVideoViewAdded = true
        }
    }

    /**
     * Always stops the current video and clears playPosition; the player is detached and covers
     * restored only if it was added.
     */
    fun resetVideoView() {
        controller.stopCurrentVideo()
        playPosition = -1

        if (isVideoViewAdded) {
            removeVideoView(liveVideoCellPlayerLayout)
            liveVideoCellPlayerLayout.visibility = View.INVISIBLE
            mediaCoverImage?.visibility = View.VISIBLE
            mediaCoverDuration?.visibility = View.VISIBLE
            mediaLiveMarker?.visibility = View.VISIBLE
        }
    }

    /**
     * Default: the back press is not consumed.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Resets before dropping the references, so the old cell gets its covers back and loses the
     * player.
     */
    open fun onDestroy() {
        resetVideoView()
        mediaCoverImage = null
        mediaCoverDuration = null
        viewHolderParent = null
        mediaContainer = null
        mediaLiveMarker = null
    }
}
