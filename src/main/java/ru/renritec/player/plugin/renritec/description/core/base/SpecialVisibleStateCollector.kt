/*
 * Turns each SimpleExpandedScreenState into a visibility flag and passes that flag to the wrapped
 * Boolean collector.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class SpecialVisibleStateCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<SimpleExpandedScreenState> {
    /**
     * A state that is not hidden gives true, and a hidden state gives false.
     */
    override suspend fun emit(value: SimpleExpandedScreenState) {
        downstream.emit(!value.isHidden)
    }
}
