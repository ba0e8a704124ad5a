package ru.renritec.app.ui.view.feed.holder

import android.view.View

// Drops itself and the pending runnable once the view leaves the window.
private class PostSafeAttachStateListener(
    private val postSafeView: View,
    private val runnable: Runnable,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        // Unregistering makes the cleanup run at most once and stops the listener from holding the
        // runnable.
        postSafeView.removeOnAttachStateChangeListener(this)
        // Callbacks are removed from the view that detached, which is the posting view only if the
        // listener was registered on it.
        view.removeCallbacks(runnable)
    }
}
