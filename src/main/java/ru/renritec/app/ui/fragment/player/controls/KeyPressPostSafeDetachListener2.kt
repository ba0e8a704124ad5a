/*
 * Does nothing on attach. On detach it unregisters itself from the anchor view, then removes the
 * runnable from the view passed to the callback, so a delayed call that is still pending there is
 * dropped.
 */
package ru.renritec.app.ui.fragment.player.controls

import android.view.View

// Снимает отложенный runnable, когда view отсоединяется от окна
class KeyPressPostSafeDetachListener2 : View.OnAttachStateChangeListener {
    constructor(anchorView: View, runnable: Runnable) {
        this.anchorView = anchorView
        this.runnable = runnable
    }

    private val anchorView: View

    private val runnable: Runnable

    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        anchorView.removeOnAttachStateChangeListener(this)
        view.removeCallbacks(runnable)
    }
}
