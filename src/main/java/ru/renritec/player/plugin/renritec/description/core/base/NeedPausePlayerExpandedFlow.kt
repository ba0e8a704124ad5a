/*
 * Turns a screen-state flow into a Boolean flow that is true for Expanded. Every collect
 * re-collects the source and emits one Boolean for each state, repeated values included.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class NeedPausePlayerExpandedFlow(
    private val source: Flow<SimpleExpandedScreenState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(NeedPausePlayerExpandedCollector(collector))
}
