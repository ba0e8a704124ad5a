/*
 * Forwards every value observed for spec, together with spec, to listener until the flow ends or
 * the coroutine is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ListenFlowCollector(
    private val listenHost: ListenHost,
    private val spec: ListenSpec,
    private val listener: ListenerCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listenHost.observe(spec).collect { listener.onChanged(spec, it) }
    }
}
