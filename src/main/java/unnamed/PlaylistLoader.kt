/*
 * Combines the state flows of every player slot and feeds the combined values to the service,
 * suspending for as long as that collection runs.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class PlaylistLoader(private val owner: PlaybackSlotsObserver) {
    suspend fun load() {
        val slots = (owner.service.getPlayer() as PlaylistForwardingPlayer).playerHolder.slots as Iterable<*>
        val stateFlows = slots.mapIndexed { index, item ->
            val slot = item as PlayerSlot
            // Each slot flow also carries the slot's position, so slot 0 and slot 2 stay
            // distinguishable after combining.
            SlotStateFlow(slot.playerState, owner, index, slot)
        }
        val flows = stateFlows.toTypedArray<Flow<*>>()
        val combined = pz7.k(CombinedStateFlow(flows.copyOf(), owner, 7.toByte()))
        combined.collect(ServiceStateCollector(owner.service, 1.toByte()))
    }
}
