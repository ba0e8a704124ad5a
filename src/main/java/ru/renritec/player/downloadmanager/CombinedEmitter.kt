/*
 * Wraps another collector and passes each emitted array to it unchanged, with no filtering or
 * transformation.
 */
package ru.renritec.player.downloadmanager

import kotlinx.coroutines.flow.FlowCollector

/**
 * Внутренний FlowCollector, который просто эмитит значение.
 */
internal class CombinedEmitter(
    private val flowCollector: FlowCollector<Array<Any>>
) : FlowCollector<Array<Any>> {
    override suspend fun emit(value: Array<Any>) {
        flowCollector.emit(value)
    }
}
