/*
 * Accepts values of any type as a flow collector and discards each one without forwarding it.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.FlowCollector

internal class CloseScreenEventFilterCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {

    }
}
