/*
 * On detach from the window, unregisters itself from the host view and removes the pending
 * runnable from the detached view; attaching does nothing.
 */
package ru.renritec.app.ui.view.feed

import android.view.View

class RemoveCallbacksOnDetachListener(private val mHost: View, private val mRunnable: Runnable) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        mHost.removeOnAttachStateChangeListener(this)
        v.removeCallbacks(mRunnable)
    }
}
