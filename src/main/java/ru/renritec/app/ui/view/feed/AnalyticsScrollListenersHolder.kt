/*
 * Keeps scroll listeners keyed by string so they can be released together; clear releases each one
 * that is a list scroll tracker, then empties the map.
 */
package ru.renritec.app.ui.view.feed

import androidx.recyclerview.widget.RecyclerView
import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerViewAnalyticsScrollListenerImpl as ListScrollTracker

class AnalyticsScrollListenersHolder {

    val scrollListeners = mutableMapOf<String, RecyclerView.OnScrollListener>()

    fun clear() {
        scrollListeners.forEach { mapEntry ->
            (mapEntry.value as? ListScrollTracker)?.release()
        }
        scrollListeners.clear()
    }
}
