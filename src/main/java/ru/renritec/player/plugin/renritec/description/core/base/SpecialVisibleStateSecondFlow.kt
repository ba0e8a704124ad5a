/*
 * Turns a flow of SimpleExpandedScreenState into a Boolean visibility flow through
 * SpecialVisibleStateSecondCollector.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class SpecialVisibleStateSecondFlow(private val upstream: Flow<SimpleExpandedScreenState>) :
    Flow<Boolean> {
    /**
     * Flags arrive in upstream order: true for a visible state and false for a hidden one.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialVisibleStateSecondCollector(collector))
    }
}
