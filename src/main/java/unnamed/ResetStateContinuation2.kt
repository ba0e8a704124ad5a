/*
 * Clears the owner's state holder to null after calling ComponentHolder.get().
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ResetStateContinuation2(private val owner: StateOwner) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ComponentHolder.get()
        owner.stateHolder.state.value = null
    }
}
