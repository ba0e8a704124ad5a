/*
 * Emits nothing itself. Each collection collects the upstream flow anew through a fresh mapping
 * collector, which turns every upstream item into a resource list for this collector.
 */
package ru.renritec.app.ui.fragment.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.common.showcase.data.model.resource.RtResourceResult

class PlayerFragmentOnViewCreatedMap1 : Flow<List<RtResourceResult>> {

	final val upstream: Flow<Any>

	constructor(upstream: Flow<Any>) {
		this.upstream = upstream
	}

	override suspend fun collect(collector: FlowCollector<List<RtResourceResult>>) {
		upstream.collect(PlayerFragmentOnViewCreatedMap12<Any>(collector))
	}
}
