/*
 * Exposes a Boolean flow whose values pass through AutoCloseScreensFlowCollector unchanged.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AutoCloseScreensFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Each call to collect starts its own collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AutoCloseScreensFlowCollector(collector))
    }
}
