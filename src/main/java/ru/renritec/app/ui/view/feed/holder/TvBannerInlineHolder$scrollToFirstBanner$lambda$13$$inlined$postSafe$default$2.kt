/*
 * Unregisters itself and drops the pending runnable once the view leaves the window, so that
 * runnable cannot run on a detached view.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View

class PostSafeAttachStateListener(
    private val thisPostSafe: View,
    private val runnable: Runnable
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        thisPostSafe.removeOnAttachStateChangeListener(this)
        v.removeCallbacks(runnable)
    }
}
