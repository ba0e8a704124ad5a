/*
 * Wraps a CompositeMetricsConfig as a View callback that forwards each view to onViewReady.
 */
package ru.ralratix.feed.player.adapter.lifecycle.view

import android.view.View

private class OnViewReadyReference(private val receiver: CompositeMetricsConfig) :
    (View) -> Unit {
    override fun invoke(p0: View) = receiver.onViewReady(p0)
}
