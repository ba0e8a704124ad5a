/*
 * Re-emits everything each waiter emits, in list order, collecting each flow to completion before
 * starting the next; nothing happens when waiters is null.
 */
package unnamed

import kotlinx.coroutines.flow.flow

suspend fun FlowCollector2.runPlacementFlows(flowOwner: WaiterList) {
    val flows = flowOwner.waiters ?: return

    val flowOfCommands = flows.map { apiFlow ->
        flow<Any?> { apiFlow.emitTo(this) }
    }

    flowOfCommands.forEach { flow ->
        flow.collect { emit(it) }
    }
}
