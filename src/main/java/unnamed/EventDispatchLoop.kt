/*
 * Runs a new items state through every behavior of the state manager in order. Each behavior
 * returns an optional merged state, which is stored at once, and optional extra work, which is
 * handled on the main dispatcher. Because the current state is re-read on each pass, every
 * behavior sees the state the previous one stored.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EventDispatchLoop(
    val stateManager: ChannelFlowHolder
) {
    suspend operator fun invoke(newState: ItemsState) {
        for (behavior in stateManager.behaviors) {
            val oldValue = stateManager.stateHolder.value
            val (mergedDelta, additionalWork) = behavior(oldValue, newState)

            if (mergedDelta != null) {
                stateManager.stateHolder.value = mergedDelta
                // With a logger attached the values must be of the concrete types.
                if (stateManager.logger != null) {
                    oldValue as ConcreteStateItem
                    mergedDelta as ConcreteStateItem
                    newState as ConcreteItemsState
                }
            }

            if (additionalWork != null) {
                // handleEvent gets the state from before this behavior's update, not the merged
                // state.
                withContext(Dispatchers.Main) {
                    stateManager.handleEvent(additionalWork, oldValue, newState)
                }
            }

            // When a logger is attached and the behavior produced something, the casts below throw
            // ClassCastException if a value is not of its concrete type.
            if (mergedDelta == null && additionalWork == null || stateManager.logger == null) {
                continue
            }
            oldValue as ConcreteStateItem
            (mergedDelta ?: oldValue) as ConcreteStateItem
            newState as ConcreteItemsState
            additionalWork as ConcreteChangeItem?
        }
    }
}
