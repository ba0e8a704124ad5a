/*
 * Maps each incoming value to true when it equals the Expanded state and to false otherwise,
 * forwarding one Boolean per value.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class NeedPausePlayerExpandedCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value == SimpleExpandedScreenState.Expanded)
    }
}
