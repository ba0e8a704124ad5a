/*
 * Debounces an upstream flow. A producer forwards each value into a channel, and the loop keeps
 * only the latest pending value, emitting it once its selector-given timeout passes with no newer
 * value. With a 300 ms timeout and values arriving 100 ms apart, only the last one is emitted, 300
 * ms after it arrives.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

internal class DebounceCollector(
    private val timeoutMillisSelector: (Any?) -> Long,
    private val thisDebounceInternal: Flow<Any?>
) : suspend (CoroutineScope, FlowCollector<Any?>) -> Unit {

    private companion object {
        val NULL_VALUE = Sentinels.NULL
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope, collector: FlowCollector<Any?>) {
        // Nulls are wrapped as NULL_VALUE because a null state means nothing is pending.
        val channel = scope.produce {
            thisDebounceInternal.collect { value ->
                send(value ?: NULL_VALUE)
            }
        }
        // null: nothing pending, NULL_VALUE: a pending null element, DONE: upstream finished
        var state: Any? = null
        while (state !== Sentinels.DONE) {
            var timeout = 0L
            if (state != null) {
                timeout = timeoutMillisSelector(if (state === NULL_VALUE) null else state)
                require(timeout >= 0L) { "Debounce timeout should not be negative" }
                // A zero timeout emits at once and leaves nothing pending, so the select below
                // only waits on the channel.
                if (timeout == 0L) {
                    collector.emit(if (state === NULL_VALUE) null else state)
                    state = null
                }
            }
            select<Unit> {
                if (state != null) {
                    onTimeout(timeout) {
                        collector.emit(if (state === NULL_VALUE) null else state)
                        state = null
                    }
                }
                // A new value replaces the pending one and restarts its timeout. A channel closed
                // with a cause rethrows that cause; otherwise DONE ends the loop.
                channel.onReceiveCatching { value ->
                    value
                        .onSuccess { state = it }
                        .onFailure {
                            it?.let { cause -> throw cause }
                            state = Sentinels.DONE
                        }
                }
            }
        }
    }
}
