/*
 * Turns a screen-state flow into a Boolean flow that is true for PartialExpanded. Each collect
 * re-collects the source and emits one Boolean per state, repeats included.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class NeedPausePlayerPartialExpandedFlow(
    private val source: Flow<SimpleExpandedScreenState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(NeedPausePlayerPartialExpandedCollector(collector))
}
