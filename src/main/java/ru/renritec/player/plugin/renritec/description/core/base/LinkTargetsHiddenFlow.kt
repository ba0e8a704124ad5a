/*
 * Wraps a screen-state flow so that collecting it yields only hidden states. Each collect call
 * starts a new collection of the source through a fresh filtering collector that passes matching
 * states on.
 */
package ru.renritec.player.plugin.renritec.description.core.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenState

internal class LinkTargetsHiddenFlow(
    private val source: Flow<SimpleExpandedScreenState>
) : Flow<SimpleExpandedScreenState> {

    override suspend fun collect(collector: FlowCollector<SimpleExpandedScreenState>) {
        source.collect(LinkTargetsHiddenCollector(collector = collector))
    }
}
