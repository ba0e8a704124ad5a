/*
 * Passes each touch event to a scale gesture detector and also to the default FrameLayout
 * handling.
 */
package ru.renritec.rutubeplayer.ui.view

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * Класс-заглушка
 */
internal class PinchForScaleView protected constructor() : FrameLayout(null) {
    private lateinit var scaleDetector: ScaleGestureDetector

    private val TAG by lazy { PinchForScaleView::class.java.simpleName }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector's result is kept, so the event counts as consumed if either handler
        // consumed it.
        val scaleResult = scaleDetector.onTouchEvent(event)
        return super.onTouchEvent(event) or scaleResult
    }
}
