/*
 * Forwards only hidden screen states to the wrapped downstream collector and silently drops every
 * other value.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class LinkTargetsHiddenCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if a value is not a SimpleExpandedScreenState, even
        // though T is unconstrained.
        if ((value as SimpleExpandedScreenState).isHidden) {
            collector.emit(value)
        }
    }
}
