/*
 * Extends BottomSheetBehavior so that a touch starting inside the nested view scrolls that view
 * instead of dragging the sheet. The sheet takes over only when that view is a NestedScrollView
 * already at its top and the finger moves down; the saved down event and the later moves are then
 * handed to the base behavior. onInterceptTouchEvent decides for each event who gets it and
 * records the result in the swipe flag. onTouchEvent and the nested-scroll callbacks forward to
 * the base class only while that flag allows. Gesture state is set on ACTION_DOWN and cleared on
 * ACTION_UP or ACTION_CANCEL in the touch handler.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.alter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomSheetBehaviour<V : View> : BottomSheetBehavior<V> {

    /**
     * Whether the base behavior may drag the sheet right now; set from interception results and
     * read by each forwarding override, starting false.
     */
    private var swipeEnabled = false

    /**
     * CoordinatorLayout uses the (Context, AttributeSet) constructor when the behavior is named in
     * a layout attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor() : super()

    private val TAG by lazy {
        CustomBottomSheetBehaviour::class.java.simpleName
    }

    /**
     * Fixed at true, so both touch entry points route to the Alter handlers.
     */
    private val useAlter = true

    /**
     * Monitor for the swipe flag; JVM monitors are reentrant, so the synchronized helpers can be
     * called from inside the synchronized intercept code.
     */
    private val lockObj = Object()

    /**
     * View whose area marks touches that scroll content instead of dragging; the switch to
     * dragging applies only when it is a NestedScrollView.
     */
    private var nested: View? = null

    /**
     * True from a down event inside nested until the next up or cancel; while set,
     * onStartNestedScroll refuses nested scrolls.
     */
    private var startedForEvent = false

    /**
     * A private copy of that down event, since the framework reuses the original; it must be
     * recycled before being replaced or cleared.
     */
    private var pendingDownEvent: MotionEvent? = null

    /**
     * Set once the saved down has been replayed to the base class, so it is sent at most once per
     * gesture.
     */
    private var pendingDownEventPassed: Boolean = false

    private fun getSwipesEnabled(): Boolean {
        synchronized(lockObj) {
            return swipeEnabled
        }
    }

    /**
     * Tests the strict interior of nested's on-screen rectangle: with nested at (0, 300) and
     * 1080x900, y = 300 or 1200 is outside and y = 301 is inside. A null nested counts as outside,
     * but ACTION_CANCEL always reports inside.
     */
    private fun isInsideNestedView(event: MotionEvent): Boolean {
        synchronized(lockObj) {
            val x = event.x
            val y = event.y
            val xy = intArrayOf(0, 0)
            nested?.getLocationOnScreen(xy)
            val left = xy[0]
            val top = xy[1]
            val right = (nested?.width ?: 0) + left
            val bottom = (nested?.height ?: 0) + top
            val isInsideNested = nested != null && x > left && x < right && y > top && y < bottom
            return isInsideNested || event.action == MotionEvent.ACTION_CANCEL
        }
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        synchronized(lockObj) {
            if (!useAlter) {
                // old behaviour
                val wasInsideNestedView = isInsideNestedView(event)
                if (wasInsideNestedView) {
                    setSwipesEnabled(false)
                    return false
                }

                // swipes are enabled only if intercepted
                setSwipesEnabled(super.onInterceptTouchEvent(parent, child, event))
                return getSwipesEnabled()
            } else {
                // new behaviour
                return onInterceptTouchEventAlter(parent, child, event)
            }
        }
    }

    private fun onInterceptTouchEventAlter(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        synchronized(lockObj) {
            if (!child.isShown) {
                return false // hidden sheet does not intercept
            }

            val wasInsideNestedView = isInsideNestedView(event)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each new gesture drops any copy left from an earlier one before deciding.
                    pendingDownEvent?.recycle()
                    pendingDownEvent = null

                    // Returning false leaves the gesture with the inner view so it can scroll; the
                    // copy is kept in case the sheet must take over later.
                    if (wasInsideNestedView) {
                        pendingDownEvent = MotionEvent.obtainNoHistory(event)
                        pendingDownEventPassed = false
                        startedForEvent = true
                        setSwipesEnabled(false)
                        return false
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Finger below its down point, e.g. down at y = 400 and move at y = 430 gives
                    // yDiff = 30, with the scroll view already at its top: the sheet starts
                    // dragging.
                    if (startedForEvent && pendingDownEvent != null && wasInsideNestedView) {
                        val yDiff = event.y - pendingDownEvent!!.y

                        if (yDiff > 0) {
                            val scrollView = nested
                            val nsv =
                                if (scrollView is NestedScrollView) scrollView else null
                            if (nsv != null && !nsv.canScrollVertically(-1)) {

                                // now drag the sheet
                                if (!pendingDownEventPassed) {
                                    // The base class needs the down as the start point of its drag
                                    // before it sees a move, so the saved copy goes first.
                                    super.onInterceptTouchEvent(parent, child, pendingDownEvent!!)
                                    pendingDownEventPassed = true
                                }

                                super.onInterceptTouchEvent(parent, child, event)
                                // Returning true makes CoordinatorLayout send the rest of the
                                // gesture to onTouchEvent.
                                setSwipesEnabled(true)
                                return getSwipesEnabled()
                            }
                        }
                    }
                }
            }


            // Other events inside nested, such as upward moves or moves while content can still
            // scroll up, stay with the inner view.
            if (wasInsideNestedView) {
                setSwipesEnabled(false)
                return false
            }

            // swipes are enabled only if intercepted
            setSwipesEnabled(super.onInterceptTouchEvent(parent, child, event))
            return getSwipesEnabled()
        }
    }

    /**
     * Applies the same top-of-scroll switch to moves that arrive after interception, so dragging
     * can begin from either entry point.
     */
    private fun onTouchEventAlter(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        val wasInsideNestedView = isInsideNestedView(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // first touch is passed to the sheet
                return super.onTouchEvent(
                    parent,
                    child,
                    event,
                )
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // swipe logic end.
                // handled by base class
                startedForEvent = false
                // Clearing all gesture state here lets the next down start clean; the up or cancel
                // reaches the base class only while swipes are enabled, so a drag can settle.
                pendingDownEvent?.recycle()
                pendingDownEvent = null
                pendingDownEventPassed = false

                return if (getSwipesEnabled()) super.onTouchEvent(
                    parent,
                    child,
                    event,
                ) else false
            }

            MotionEvent.ACTION_MOVE -> {
                // swipe logic or scroll logic
                if (startedForEvent && pendingDownEvent != null && wasInsideNestedView) {
                    // Same switch as in interception: the saved down is replayed once, then each
                    // downward move is passed on to drag the sheet.
                    val yDiff = event.y - pendingDownEvent!!.y

                    if (yDiff > 0) {
                        val scrollView = nested
                        val nsv = if (scrollView is NestedScrollView) scrollView else null
                        if (nsv != null) {
                            // the scroll reached the top, so switch to dragging the sheet
                            if (!nsv.canScrollVertically(-1)) {
                                // send the pending down event first
                                if (!pendingDownEventPassed) {
                                    super.onTouchEvent(parent, child, pendingDownEvent!!)
                                    pendingDownEventPassed = true
                                }

                                // now drag the sheet
                                return super.onTouchEvent(parent, child, event)
                            }
                        }
                    }
                }

                // Outside that switch, moves reach the base class only while swipes are enabled.
                return if (getSwipesEnabled()) super.onTouchEvent(
                    parent,
                    child,
                    event,
                ) else false
            }

            else -> return if (getSwipesEnabled()) super.onTouchEvent(parent, child, event) else false
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!useAlter) {
            // old behaviour
            return if (getSwipesEnabled()) super.onTouchEvent(
                parent,
                child,
                event,
            ) else false
        } else {
            // new behaviour
            return onTouchEventAlter(parent, child, event)
        }
    }

    /**
     * Gated by the swipe flag like the other nested-scroll callbacks, so the sheet does not settle
     * after a scroll it never took.
     */
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (getSwipesEnabled()) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V, directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Refuses while a gesture that began inside nested is active, so the inner view's nested
        // scroll does not also move the sheet.
        return if (getSwipesEnabled()) {
            if (startedForEvent) {
                false
            } else {
                super.onStartNestedScroll(
                    coordinatorLayout,
                    child,
                    directTargetChild,
                    target,
                    axes,
                    type,
                )
            }
        } else false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // The sheet may consume part of dy before the inner view scrolls only while swipes are
        // enabled.
        if (getSwipesEnabled()) {
            super.onNestedPreScroll(
                coordinatorLayout,
                child,
                target,
                dx,
                dy,
                consumed,
                type,
            )
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // With swipes off, returning false leaves the fling to the inner view.
        return if (getSwipesEnabled()) super.onNestedPreFling(
            coordinatorLayout,
            child,
            target,
            velocityX,
            velocityY,
        ) else false
    }

    /**
     * Every write of swipeEnabled goes through here under lockObj.
     */
    private fun setSwipesEnabled(enabled: Boolean) {
        synchronized(lockObj) {
            swipeEnabled = enabled
        }
    }

}
