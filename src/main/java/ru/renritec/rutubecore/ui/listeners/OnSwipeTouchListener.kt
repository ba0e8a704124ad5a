/*
 * Turns fling gestures on a view into four abstract callbacks for left, right, up and down swipes.
 * The listener passes only move events to a GestureDetectorCompat. Its inner SwipeGestureListener
 * takes the axis with the larger displacement and fires the callback for that direction only when
 * both distance and velocity pass the thresholds.
 */
package ru.renritec.rutubecore.ui.listeners

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import kotlin.math.abs

abstract class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    /**
     * Distance thresholds are in pixels and velocity thresholds in pixels per second, as
     * MotionEvent and GestureDetector report them.
     */
    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    private val gestureDetector = GestureDetectorCompat(context, SwipeGestureListener())

    abstract fun onSwipeLeft()
    abstract fun onSwipeRight()
    abstract fun onSwipeTop()
    abstract fun onSwipeBottom()

    /**
     * Every action other than ACTION_MOVE returns false, so the view's own onTouchEvent still
     * handles it.
     */
    final override fun onTouch(v: View, event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_MOVE) {
            gestureDetector.onTouchEvent(event)
        } else {
            false
        }
    }

    private inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            val diffY = e2.y - e1.y
            val diffX = e2.x - e1.x
            // Ties in magnitude fall to the vertical branch. For example, diffX 150, diffY 40 and
            // velocityX 300 call onSwipeRight.
            return if (abs(diffX) > abs(diffY)) {
                if (abs(diffX) > OnSwipeTouchListener.SWIPE_THRESHOLD && abs(velocityX) > OnSwipeTouchListener.SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        onSwipeRight()
                    } else {
                        onSwipeLeft()
                    }
                    true
                } else {
                    false
                }
            } else if (abs(diffY) > OnSwipeTouchListener.SWIPE_THRESHOLD && abs(velocityY) > OnSwipeTouchListener.SWIPE_VELOCITY_THRESHOLD) {
                if (diffY > 0) {
                    onSwipeBottom()
                } else {
                    onSwipeTop()
                }
                true
            } else {
                false
            }
        }
    }

}
