/*
 * Remembers each inline row's last focused index across recycling, keyed by the bound item's
 * unique id. Saving on detach and restoring on bind lets a reused holder show its own item's
 * position; unsaved items start at 0, and holders without an inline view, presenter or id are
 * skipped.
 */
package ru.renritec.app.ui.view.feed

import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

class FeedInlineScrollController() {
    private val scrollStateMap = mutableMapOf<String, Int>()

    fun restoreScrollState(holder: BaseResourceHolder) {
        val itemView = holder.itemView
        (itemView as? FeedInlineView)?.let { feedView ->
            holder.presenter?.feedItem?.uniqueId()?.let { key ->
                val index = scrollStateMap.getOrDefault(key, 0)
                feedView.setLastFocusIndex(index)
                feedView.scrollToPosition(index)
            }
        }
    }

    fun saveScrollState(holder: BaseResourceHolder) {
        val itemView = holder.itemView
        (itemView as? FeedInlineView)?.let { feedView ->
            holder.presenter?.feedItem?.uniqueId()?.let { key ->
                scrollStateMap[key] = feedView.getLastFocusIndex()
            }
        }
    }
}
