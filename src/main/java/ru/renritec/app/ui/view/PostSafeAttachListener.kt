/*
 * Removes a given Runnable from the view's queue when the view leaves its window, then unregisters
 * itself.
 */
package ru.renritec.app.ui.view

import android.view.View

class PostSafeAttachListener(private val postSafe: View, private val runnable: Runnable) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {}
    override fun onViewDetachedFromWindow(view: View) {
        postSafe.removeOnAttachStateChangeListener(this)
        view.removeCallbacks(runnable)
    }
}
