/*
 * Lets the user pinch to scale this layout's first child. Every touch, whether intercepted or
 * delivered, goes to one ScaleGestureDetector. Its ZoomViewListener reads and writes scaleFactor
 * and inScale and calls zoomTo. Interception returns inScale, so children keep their touches until
 * a pinch has begun.
 */
package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout

class ZoomView : FrameLayout {

    internal var scaleFactor = 1.0f
    internal var inScale = false
    private val listener = ZoomViewListener(this)
    /**
     * The listener must be declared first, because property initializers run in order and the
     * detector needs it.
     */
    private val detector = ScaleGestureDetector(context, listener)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int)
        : super(context, attributes, defStyleAttr)
    {
    }

    internal fun log(text: String) {
        Log.d("ZoomView", text)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return detector.onTouchEvent(event)
    }

    // Touches are taken away from the children only while a scale gesture is running
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        detector.onTouchEvent(ev)
        log("intercept $inScale")
        return inScale
    }

    /**
     * Callers dereference the result, so a child at index 0 must exist.
     */
    internal fun firstChild() = getChildAt(0)

    internal fun zoomTo(view: View, factor: Float) {
        view.scaleX = factor
        view.scaleY = factor
    }
}
