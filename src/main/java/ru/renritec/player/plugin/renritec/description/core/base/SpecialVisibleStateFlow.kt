/*
 * Turns a flow of SimpleExpandedScreenState into a Boolean visibility flow by routing the upstream
 * through SpecialVisibleStateCollector.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class SpecialVisibleStateFlow(private val upstream: Flow<SimpleExpandedScreenState>) :
    Flow<Boolean> {
    /**
     * Every call to collect collects the upstream again, so two collectors each get their own
     * mapped values.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialVisibleStateCollector(collector))
    }
}
