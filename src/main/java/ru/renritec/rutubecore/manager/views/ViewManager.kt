/*
 * Holds in-memory lists of registered IViewable objects and of RtView entries. toggleView adds an
 * entry for an item or removes existing ones, so the entry list reflects which items are currently
 * toggled.
 */
package ru.renritec.rutubecore.manager.views

import unnamed.AppPreferences
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

class ViewManager(
    networkExecutor: RtNetworkExecutor,
    private val mainAppAnalyticsManager: AppPreferences
) {
    private val viewables = ArrayList<IViewable>()
    private val viewEntries = ArrayList<RtView>()

    fun addViewable(viewable: IViewable) {
        // The equality check keeps each viewable registered at most once, so repeated adds do
        // nothing.
        if (viewables.contains(viewable)) return
        viewables.add(viewable)
    }

    fun removeViewable(viewable: IViewable) {
        viewables.remove(viewable)
    }

    fun toggleView(item: IViewable) {
        val viewId = item.viewId
        val time = item.viewCount
        // Items without a viewId never add or remove entries.
        if (viewId == null) return

        val savedEntries = viewEntries
            .firstOrNull { it.viewCount == item.viewCount }

        if (savedEntries != null) {
            viewEntries.removeAll { it.viewId == viewId }
        } else {
            viewEntries.add(RtView(viewId, time))
        }
    }
}
