package ru.renritec.performanceanalytics.utils

/**
 * Both calls arrive on the main thread, at most once per FirstDrawListener.
 */
interface OnFirstDrawCallback {
    /**
     * Called when [android.view.ViewTreeObserver.OnDrawListener.onDraw] first time invoked
     * */
    fun onDrawingStart()

    /**
     * Called when the end of the [android.view.ViewTreeObserver.OnDrawListener.onDraw]
     * is first executed
     * */
    fun onFirstFrameDrawn()

}
