/*
 * Contract for tracking which description feature widgets are visible while a list scrolls, kept
 * separately per widget target. Callers report the current widgets with onItemsChanged, drop them
 * with onClearItems, and feed visible index ranges to trackScroll.
 */
package ru.renritec.player.plugin.renritec.description.core.utils

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget

interface DescriptionFeatureWidgetsScrollTracker {

    val pipHasBeenOpened: Boolean

    val reattachedScrollTrackerEvent: StateFlow<Any>

    val allowReattachScrollTracker: Boolean

    fun onItemsChanged(
        items: ImmutableList<DescriptionPluginFeatureWidget>,
        target: DescriptionPluginFeatureWidget.Target,
    )

    fun onClearItems(target: DescriptionPluginFeatureWidget.Target)

    /**
     * Both indices are nullable, so implementations must handle the case where no visible range is
     * known.
     */
    suspend fun trackScroll(
        firstVisibleIndex: Int?,
        lastVisibleIndex: Int?,
        isScrolling: Boolean,
        target: DescriptionPluginFeatureWidget.Target,
    )
}
