/*
 * Each pinch restarts at 1.0. onScale multiplies the stored factor and applies it to ZoomView's
 * first child, and onScaleEnd keeps only results above 1.0. inScale stays true from begin to end.
 */
package ru.renritec.rutubeplayer.ui.view

import android.view.ScaleGestureDetector

class ZoomViewListener(
    private val zoomView: ZoomView
) : ScaleGestureDetector.OnScaleGestureListener {

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {

        // Resetting here makes every new pinch start from normal size instead of building on the
        // last zoom.
        zoomView.scaleFactor = 1.0f
        zoomView.zoomTo(zoomView.firstChild(), zoomView.scaleFactor)
        zoomView.inScale = true

        return if (detector != null) {
            zoomView.log("g:${zoomView.scaleFactor} l:${detector.scaleFactor} v:${zoomView.firstChild().scaleX}")
            true
        } else false
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {

        // A zoom-in survives the gesture, but any result at or below 1.0, down to the 0.9 floor,
        // snaps back to 1.0.
        if (zoomView.scaleFactor > 1.0f) {
            zoomView.firstChild().width
            zoomView.firstChild().height
        } else {
            zoomView.scaleFactor = 1.0f
            zoomView.zoomTo(zoomView.firstChild(), zoomView.scaleFactor)
        }

        zoomView.inScale = false

        if (detector != null) {
            zoomView.log("g:${zoomView.scaleFactor} l:${detector.scaleFactor} v:${zoomView.firstChild().scaleX}")
        }
    }

    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        return if (detector != null) {
            // The detector's scaleFactor is the ratio since the previous event, so multiplying
            // builds up the whole gesture. For example, 1.2 × 1.2 = 1.44 is clamped to 1.3.
            zoomView.inScale = true
            // Accumulated zoom is kept between 0.9x and 1.3x
            zoomView.scaleFactor = (zoomView.scaleFactor * detector.scaleFactor).coerceIn(0.9f, 1.3f)
            zoomView.zoomTo(zoomView.firstChild(), zoomView.scaleFactor)
            zoomView.log("g:${zoomView.scaleFactor} l:${detector.scaleFactor} v:${zoomView.firstChild().scaleX}")
            true
        } else false
    }
}
