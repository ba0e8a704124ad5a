/*
 * Tracks view counts two ways: updateViews sends each (id, count) pair through a shared event
 * sender and then writes the count into every registered legacy IViewable with that id. Registered
 * items sit in a list without duplicates, and toggleView records RtView entries and reuses
 * updateViews. All state lives in plain ArrayLists.
 */
package ru.renritec.multiplatform.shared.viewsmanager.internal

import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.shared.viewsmanager.IViewable
import ru.renritec.multiplatform.shared.viewsmanager.RtView

/**
 * Класс, отвечающий за вьюхи
 */
internal class ViewManagerImpl : ru.renritec.multiplatform.shared.viewsmanager.ViewsManager {

    /**
     * Registered legacy items; addListener keeps them unique by equals.
     */
    private val viewableItems = arrayListOf<IViewable>()
    private val views = arrayListOf<RtView>()

    private val updateEventSender = SharedEventSender<Pair<String, Long>>()

    /**
     * Обновляет кол-во вью на контенте с [videoId]
     *
     * @param videoId идентификатор контента, для которого обновляется счетчик
     * @param count кол-во вью
     */
    fun updateViews(
        videoId: String,
        count: Long,
    ) {
        // The event goes out before the legacy items are updated.
        updateEventSender.send(videoId to count)
        updateLegacyViews(videoId, count)
    }

    @Deprecated("Use updateViews and getViewsCountChangeEvent")
    override fun addListener(viewable: IViewable) {
        if (viewableItems.contains(viewable)) {
            return
        }
        this.viewableItems.add(viewable)
    }

    @Deprecated("Use updateViews and getViewsCountChangeEvent")
    override fun removeListener(viewable: IViewable) {
        this.viewableItems.remove(viewable)
    }

    @Deprecated("Use updateViews and getViewsCountChangeEvent")
    override fun toggleView(item: IViewable) {
        // Items without an id are ignored, and nothing is recorded or sent for them.
        val viewId = item.viewId ?: return
        val viewCount = item.viewCount
        views.add(RtView(viewId, viewCount))
        // Pushes the item's current count to the event sender and to every registered item with
        // the same id.
        updateViews(viewId, viewCount)

        val findView = findView(item)
        if (findView != null) {
            views.removeAll { it.viewId == viewId }
        } else {
            views.add(RtView(viewId, viewCount))
        }
    }

    private fun findView(item: IViewable): RtView? {
        // Matches by count, not by id, and returns the first entry whose count equals the item's.
        return views.firstOrNull { it.viewCount == item.viewCount }
    }

    @Suppress("DEPRECATION")
    private fun updateLegacyViews(
        videoId: String,
        count: Long,
    ) {
        // Example: with A (id "x") and B (id "y") registered, updateViews("x", 5) sets only A's
        // count to 5.
        viewableItems
            .filter { it.viewId == videoId }
            .forEach { it.viewCount = count }
    }
}
