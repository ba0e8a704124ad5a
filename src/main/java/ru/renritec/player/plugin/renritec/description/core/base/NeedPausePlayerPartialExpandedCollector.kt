/*
 * Maps each incoming value to true when it equals PartialExpanded and to false otherwise, emitting
 * exactly one Boolean downstream per value.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class NeedPausePlayerPartialExpandedCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other state, including Expanded, yields false.
        collector.emit(value == SimpleExpandedScreenState.PartialExpanded)
    }
}
