/*
 * Delivers each ad state event to every registered listener in turn through notifyListener.
 */
package unnamed

class ListenerDispatcher : StateDispatcher {

    val listeners = mutableVectorOf<AdStateListener>()

    suspend fun dispatch(event: PlayerAdState) {
        listeners.forEach { listener ->
            notifyListener(listener) { event }
        }
    }
}
