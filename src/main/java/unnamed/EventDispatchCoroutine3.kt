/*
 * Suspends while handing one event, which may be null, to the given channel's dispatch.
 */
package unnamed

internal object EventDispatchCoroutine3 {
    suspend fun EventDispatchCoroutine3(channel: SignalChannel, event: Any?) {
        channel.dispatch(event)
    }
}
