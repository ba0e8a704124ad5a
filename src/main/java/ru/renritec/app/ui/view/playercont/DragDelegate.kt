/*
 * Turns the touch stream of a view group into drag callbacks. It stores the down point and starts
 * a drag only when a move gets farther than minDragDistance from it and the listener accepts. Both
 * hooks pass events on through defAction, which is how the owner reaches its superclass behaviour.
 * Dispatch must see ACTION_DOWN first, because moves and releases do nothing drag-related without
 * the stored point. While a drag runs, or while children are disabled, interception keeps the
 * touch for the owner.
 */
package ru.renritec.app.ui.view.playercont

import android.os.SystemClock
import android.view.MotionEvent

class DragDelegate {
    var dragListener: DragListener? = null
    /**
     * Compared with the straight-line distance from the down point in raw screen pixels; with 0,
     * any movement can start a drag.
     */
    var minDragDistance:Float = 0f
    var disableChildrenTouchEvent: Boolean = false
    private var isDragging = false
    private var firstDragEvent : DragEvent? = null
    private var previousDragEvent : DragEvent? = null

    /**
     * A release is a click when it lands within CLICK_ACTION_THRESHOLD pixels of the down point on
     * both axes; for example a 4 by 5 px shift is a click, but 6 px on one axis is not.
     */
    private fun isClick(startD: DragEvent, endD: DragEvent) : Boolean {
        val differenceX = Math.abs(startD.x - endD.x)
        val differenceY = Math.abs(startD.y - endD.y)

        return if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) false else true
    }

    fun dispatchTouchEvent(ev: MotionEvent?, defAction: (ev : MotionEvent?) -> Boolean ): Boolean {
        if (ev == null) return false
        // Raw screen coordinates keep the drag maths steady when the view itself moves under the
        // finger; view-relative x and y are passed separately.
        val currDragEvent = DragEvent(SystemClock.elapsedRealtime(), ev.rawX, ev.rawY)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                firstDragEvent = currDragEvent
                // previousDragEvent is assigned only here, so every later step and velocity is
                // measured against the down point.
                previousDragEvent = currDragEvent
            }
            MotionEvent.ACTION_MOVE -> {
                if (firstDragEvent != null && previousDragEvent != null) {
                    // The listener's answer decides the start; a null listener or false keeps
                    // isDragging off, so the test is repeated on the next move.
                    if (!isDragging && currDragEvent.distanceFrom(firstDragEvent!!) > minDragDistance) {
                        isDragging =
                            dragListener?.onDragStart(
                                createDragInfo(
                                    currDragEvent,
                                    previousDragEvent!!,
                                    firstDragEvent!!,
                                    viewX = ev.x,
                                    viewY = ev.y
                                )
                            ) ?: false
                    }
                    if (isDragging) {
                        dragListener?.onDrag(
                            createDragInfo(
                                currDragEvent, previousDragEvent!!,
                                firstDragEvent!!, viewX = ev.x, viewY = ev.y
                            )
                        )
                    }
                }
                return defAction(ev)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // The click test comes before the drag state, so a drag that ends within the
                // threshold of its start takes this branch and onDropped is not called.
                if (firstDragEvent != null && isClick(firstDragEvent!!, currDragEvent)) {
                    if (disableChildrenTouchEvent) {
                        dragListener?.onClickWhileChildrensDisabled()
                        return defAction(ev)
                    } else {
                        defAction(ev)
                        return defAction(ev)
                    }
                } else if (isDragging) {
                    if (firstDragEvent != null && previousDragEvent != null) {
                        isDragging = false
                        dragListener?.onDropped(createDragInfo(currDragEvent, previousDragEvent!!, firstDragEvent!!, viewX = ev.x, viewY = ev.y))
                    }

                    // With the stored points cleared, later moves do nothing until the next
                    // ACTION_DOWN.
                    firstDragEvent = null
                    previousDragEvent = null
                }
            }
            else -> Unit
        }
        return defAction(ev)
    }

    fun onInterceptTouchEvent(ev: MotionEvent?, defAction: (ev: MotionEvent?) -> Boolean ): Boolean {
        // Returning true takes the gesture away from children while a drag runs or children are
        // disabled.
        if (isDragging || disableChildrenTouchEvent) {
            return true
        } else {
            return defAction(ev)
        }
    }

    companion object {
        const val CLICK_ACTION_THRESHOLD = 5
    }
}
