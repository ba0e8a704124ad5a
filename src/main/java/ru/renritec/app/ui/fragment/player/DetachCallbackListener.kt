/*
 * Cancels a posted runnable when the view detaches from its window, and unregisters itself so the
 * cancellation runs only once.
 */
package ru.renritec.app.ui.fragment.player

import android.view.View

class DetachCallbackListener(
    private val anchor: View,
    private val runnable: Runnable,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        anchor.removeOnAttachStateChangeListener(this)
        view.removeCallbacks(runnable)
    }
}
