package ru.renritec.rutubecore.ui.view.playercont

import android.os.SystemClock
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Tracks touch streams for a container view and reports drags to a DragListener. The host calls
 * onInterceptTouchEvent and dispatchTouchEvent from its own overrides and passes its super
 * implementation as defAction. A drag starts when the pointer moves farther than minDragDistance
 * from the down point and onDragStart agrees. After that every move is reported and the lift is
 * reported as a drop. A short press with children disabled is reported as a click instead.
 */
class DragDelegate {

    companion object

    /**
     * A press counts as a click when the pointer ends within 5 raw pixels of its start on both
     * axes.
     */
    private fun isClick(startD: DragEvent, endD: DragEvent): Boolean {
        val screenX = abs(startD.x - endD.x)
        val screenY = abs(startD.y - endD.y)
        if (screenX > 5f || screenY > 5f) return false
        return true
    }

    var dragListener: DragListener? = null
    var disableChildrenTouchEvent: Boolean = false

    private var isDragging = false
    private var firstDragEvent: DragEvent? = null
    private var previousDragEvent: DragEvent? = null
    /**
     * With the default of 0, any movement at all asks the listener to start a drag.
     */
    var minDragDistance: Float = 0f

    fun onInterceptTouchEvent(ev: MotionEvent?, defAction: (ev: MotionEvent?) -> Boolean): Boolean {
        // While a drag is running, or while children are disabled, the container takes every event
        // away from its children.
        return if (isDragging || disableChildrenTouchEvent) true else defAction.invoke(ev)
    }

    fun dispatchTouchEvent(ev: MotionEvent?, defAction: (ev: MotionEvent) -> Boolean): Boolean {
        if (ev == null) return false
        // DragEvent keeps raw screen coordinates, while the view-local ev.x and ev.y go into the
        // DragInfo separately.
        val event = DragEvent(SystemClock.elapsedRealtime(), ev.rawX, ev.rawY)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                firstDragEvent = event
                previousDragEvent = event
            }

            MotionEvent.ACTION_MOVE -> {
                if (firstDragEvent != null && previousDragEvent != null) {
                    if (!isDragging && event.distanceFrom(firstDragEvent!!) > minDragDistance) {
                        // A drag starts only if the listener returns true. A null listener or a
                        // false answer keeps testing on later moves.
                        isDragging = dragListener?.onDragStart(
                            createDragInfo(event, previousDragEvent!!, firstDragEvent!!, ev.x, ev.y)
                        ) ?: false
                    }
                    if (isDragging) dragListener?.onDrag(
                        createDragInfo(event, previousDragEvent!!, firstDragEvent!!, ev.x, ev.y)
                    )
                }
                return defAction.invoke(ev)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (firstDragEvent != null && isClick(firstDragEvent!!, event)) {
                    if (disableChildrenTouchEvent) {
                        dragListener?.onClickWhileChildrensDisabled()
                        return defAction.invoke(ev)
                    } else {
                        defAction.invoke(ev)
                        return defAction.invoke(ev)
                    }
                }


                // State is cleared only after a drag ends. Otherwise the next ACTION_DOWN
                // overwrites it.
                if (isDragging) {
                    if (firstDragEvent != null && previousDragEvent != null) {
                        isDragging = false
                        dragListener?.onDropped(
                            createDragInfo(event, previousDragEvent!!, firstDragEvent!!, ev.x, ev.y)
                        )
                    }

                    firstDragEvent = null
                    previousDragEvent = null
                }
            }
        }

        return defAction.invoke(ev)
    }
}
