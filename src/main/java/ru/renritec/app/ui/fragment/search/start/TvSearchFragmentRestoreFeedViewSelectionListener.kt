/*
 * Detach listener that drops its runnable from the detached view's queue and removes itself from
 * postSafeView, doing nothing on attach.
 */
package ru.renritec.app.ui.fragment.search.start

import android.view.View

class TvSearchFragmentRestoreFeedViewSelectionListener(
    private val postSafeView: View,
    private val runnable: Runnable,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // ignore
    }

    override fun onViewDetachedFromWindow(v: View) {
        postSafeView.removeOnAttachStateChangeListener(this)
        v.removeCallbacks(runnable)
    }
}
