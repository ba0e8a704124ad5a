/*
 * Folds each event into owner.state: start and stop events replace their own field, and a reset
 * clears both to null.
 */
package unnamed

class StateEventLambda(private val owner: EventStateOwner) : suspend (StateEvent) -> Unit {
    override suspend fun invoke(e: StateEvent) {
        when (e) {
            is StartEvent -> {
                owner.state = owner.state.copy(start = e)
            }
            is StopEvent -> {
                owner.state = owner.state.copy(stop = e)
            }
            is ResetEvent -> {
                owner.state = EventState(null, null)
            }
        }
    }
}
