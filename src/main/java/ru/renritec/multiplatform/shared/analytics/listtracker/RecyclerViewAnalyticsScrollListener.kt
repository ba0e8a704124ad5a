/*
 * Base for RecyclerView scroll listeners that also map list positions to trackable indexes.
 * Subclasses supply item-recycling handling, clearing and cached-position reset.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker

import androidx.recyclerview.widget.RecyclerView
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListPositionsProvider

abstract class RecyclerViewAnalyticsScrollListener : RecyclerView.OnScrollListener(),
    AnalyticsListPositionsProvider {

    abstract fun onItemsRecycled(recycler: RecyclerView)

    abstract fun clear()

    abstract fun clearCachedScrollPosition()

}
