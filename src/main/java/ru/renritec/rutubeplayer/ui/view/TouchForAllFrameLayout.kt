/*
 * A FrameLayout for the player that intercepts its children's touch events and runs them through a
 * gesture detector in onTouchEvent. A down event is claimed and kept as a copy. Later events fall
 * back to normal FrameLayout handling until the detector consumes one, after which the gesture
 * counts as a scroll. onFinishInflate caches the preview images and the texture container, and
 * both fullscreen setters store their value and raise a readiness flag.
 */
package ru.renritec.rutubeplayer.ui.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ru.renritec.rutubeplayer.R
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.shorts.ShortsPageSwitcher
import ru.renritec.rutubeplayer.ui.view.playercontrols.IPlayerControlsListener

class TouchForAllFrameLayout protected constructor() : FrameLayout(null) {

    private lateinit var gestureDetector: GestureDetector

    internal var prevImageView: ImageView? = null

    internal var nextImageView: ImageView? = null

    internal var prevNextImagesContainer: View? = null

    internal  var shortsPageSwitcher: ShortsPageSwitcher? = null

    fun setShortsPrevPage(prevVideo: RtVideo?) {
    }

    fun setShortsNextPage(nextVideo: RtVideo?) {
    }

    private var isFullscreen = false

    private var shouldPassOnInterceptedClickOrTouch = false

    fun setShortsMode(value: Boolean) {
    }

    fun setFullscreen(value: Boolean) {
        isFullscreen = value
        readyForFullScreenCheck = true
    }

    private var fullScreenListener: IPlayerControlsListener? = null

    /**
     * Set to true by both setFullscreen and setFullScreenListener, whichever is called.
     */
    private var readyForFullScreenCheck = false
    internal  var textureContainer: View? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        // findViewById returns null when the id is absent from the inflated layout, so these
        // fields stay nullable.
        prevImageView = findViewById(R.id.prevVideoImageView)
        nextImageView = findViewById(R.id.nextVideoImageView)
        prevNextImagesContainer = findViewById(R.id.prevNextImagesContainer)
        textureContainer = findViewById(R.id.amTextureContainer)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    fun setFullScreenListener(value: IPlayerControlsListener?) {
        fullScreenListener = value
        readyForFullScreenCheck = true
    }

    fun setShortsPageSwitcher(switcher: ShortsPageSwitcher) {
        shortsPageSwitcher = switcher
    }

    /**
     * Reset on each down event; once true, events of the same gesture that the detector does not
     * consume are swallowed instead of going to FrameLayout.
     */
    private var wasScrolled = false
    private var disallowIntercept = false
    /**
     * A copy of the last down event owned by this view; it must be recycled before it is replaced
     * or dropped.
     */
    private var pendingDownEvent: MotionEvent? = null

    /**
     * Recorded so onTouchEvent can tell that a child wants to keep the gesture; ViewGroup then
     * also skips onInterceptTouchEvent.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without this flag the layout declines the whole gesture by returning false.
        if (!shouldPassOnInterceptedClickOrTouch) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                wasScrolled = false
                // Recycle the previous copy first so it does not leak when a new gesture starts.
                pendingDownEvent?.recycle()
                pendingDownEvent = null
                pendingDownEvent = MotionEvent.obtainNoHistory(event)
                gestureDetector.onTouchEvent(event)
            }
            else -> {
                // Example: a move the detector does not consume, with no earlier scroll, goes to
                // FrameLayout.onTouchEvent; after the detector consumes one, later unconsumed
                // moves return true.
                if (!gestureDetector.onTouchEvent(event) || disallowIntercept) {
                    if (!wasScrolled) return super.onTouchEvent(event)
                } else {
                    pendingDownEvent?.recycle()
                    pendingDownEvent = null
                    wasScrolled = true
                }
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Always true, so every event not blocked by a disallow request reaches this layout's
        // onTouchEvent rather than the children.
        val onIntercept: (MotionEvent?) -> Boolean = { true }
        return onIntercept(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The passed event is ignored; the original one is always dispatched.
        val onDispatch: (MotionEvent?) -> Boolean = { super.dispatchTouchEvent(ev) }
        return onDispatch(ev)
    }

    companion object
}
