/*
 * Wraps the incoming receiver in a ScopeAdapter tied to the owner with the value 23, then runs
 * forEachDelta on it.
 */
package unnamed

class FlowCollectContinuation(private val forEachDelta: suspend (ScopeAdapter) -> Unit,
                              private val owner: DeltaProcessor
) : suspend (ScopeReceiver) -> Unit {

    override suspend fun invoke(receiver: ScopeReceiver) {
        val receiver2=ScopeAdapter(receiver, owner, 23)
        forEachDelta(receiver2)
    }
}
