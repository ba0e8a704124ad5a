/*
 * Keeps a list of registered ViewListener objects and a list of RtView entries keyed by view id.
 * Listeners are stored once each, and toggleView flips whether an entry exists for a listener's
 * view id, recording the view count when the entry is added.
 */
package ru.renritec.app.manager.views

import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

class ViewManager(networkExecutor: RtNetworkExecutor, analyticsManager: AnalyticsManager) {

    private val viewables = ArrayList<ViewListener>()
    private val viewEntries = ArrayList<RtView>()

    fun addViewable(viewable: ViewListener) {
        if (viewables.contains(viewable)) {
            return
        }
        viewables.add(viewable)
    }

    fun removeViewable(viewable: ViewListener) {
        viewables.remove(viewable)
    }

    fun toggleView(viewable: ViewListener) {
        val viewId = viewable.viewId
        val viewCount = viewable.viewCount

        // A listener without a view id leaves both lists unchanged.
        viewId ?: return

        // An existing entry for this view is removed, otherwise a new one is added
        val existedEntry = viewEntries.firstOrNull { it.viewId == viewId }
        if (existedEntry != null) {
            viewEntries.removeAll { it.viewId == viewId }
            return
        }

        viewEntries.add(RtView(viewId = viewId, viewCount = viewCount))
    }

}
