/*
 * Turns each SimpleExpandedScreenState into !isHidden and passes that flag to the wrapped
 * collector, the same mapping SpecialVisibleStateCollector uses.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class SpecialVisibleStateSecondCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<SimpleExpandedScreenState> {
    /**
     * Emitting suspends until the downstream collector has handled the flag.
     */
    override suspend fun emit(value: SimpleExpandedScreenState) {
        downstream.emit(!value.isHidden)
    }
}
