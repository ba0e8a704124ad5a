/*
 * Contract for tracking scrolling over a list of nullable items, given visible index bounds
 * through a suspending call.
 */
package ru.renritec.analytics.core.scrollTracker

import kotlinx.collections.immutable.ImmutableList

interface AnalyticsScrollTracker<T> {

    fun setItems(items: ImmutableList<T?>)
    suspend fun trackScroll(firstVisibleIndex: Int?, lastVisibleIndex: Int?, isScrolling: Boolean)

    fun reset()
}
