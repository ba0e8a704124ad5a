/*
 * Forwards every Boolean it receives to the wrapped collector, in the same order and unchanged.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.FlowCollector

internal class AutoCloseScreensFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(value)
    }
}
