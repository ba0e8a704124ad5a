/*
 * A NestedScrollView that stops taking over a gesture once its total horizontal travel since
 * touch-down is larger than its vertical travel. This leaves sideways drags to its children. It
 * also intercepts any event that has two pointers down.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.widget.NestedScrollView

class Tabs2NestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    private var xDistance = 0f
    private var yDistance = 0f
    private var lastX = 0f
    private var lastY = 0f
    private val slop: Int
    private var mInitialMotionX = 0f
    private var mInitialMotionY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                xDistance = 0f
                yDistance = 0f
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                xDistance += Math.abs(x - lastX)
                yDistance += Math.abs(y - lastY)
                lastX = x
                lastY = y
                // Distances add up over every move since ACTION_DOWN. For example, moves of (5,2)
                // and then (3,4) total 8 against 6, so the gesture is not intercepted.
                if (xDistance > yDistance) return false
            }
        }
        return super.onInterceptTouchEvent(ev) || ev.pointerCount == 2
    }

    init {
        val configuration = ViewConfiguration.get(context)
        slop = configuration.scaledEdgeSlop
    }
}
