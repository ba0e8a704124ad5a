/*
 * On window detach, unregisters itself from postSafeView and removes the runnable still queued on
 * the detached view.
 */
package ru.renritec.app.ui

import android.view.View

class PostSafeDetachListener(private val postSafeView: View,
                             private val runnable: Runnable): View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        postSafeView.removeOnAttachStateChangeListener(this)
        v.removeCallbacks(runnable)
    }
}
