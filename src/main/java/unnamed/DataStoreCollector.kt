/*
 * Starts a collector with the repository's current state, read in the owner's scope context, then
 * forwards later cached-state updates to it, filtered against that start state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class DataStoreCollector(private val owner: RemoteRepository) {
    public suspend fun invoke(collector: FlowCollector) {
        val startState = withContext(owner.scope.coroutineContext) { owner.readValue(false) }
        // A UserType start ends collection with nothing emitted, a FailureResult rethrows its
        // stored error, and DataStoreError fails with IllegalStateException.
        when (startState) {
            is CodedItem -> collector.emit(startState.value)
            is DataStoreError -> error("This is a bug in DataStore. Please file a bug at: " +
                    "https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is FailureResult -> throw startState.error
            is UserType -> return
        }
        // After the start state, pass on the updates of the cached state.
        val updates = ValueFlow(
            SkipFlow(
                WhileFlow(
                    StartingFlow(owner.stateCache.flow, CollectionStartAction(owner, null)),
                    StatePredicate(2, null)
                ),
                StartStateFilter(startState, null),
                0.toByte()
            ),
            0.toByte()
        )
        // Updates go out only after the start value has been emitted.
        emitAll(CompletingFlow(updates, CollectionEndAction(owner, null)), collector)
    }
}
