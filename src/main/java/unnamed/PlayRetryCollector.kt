/*
 * Emits the stub first. While the access type is not NONE, it refreshes the store, resolves the
 * next state, emits it and waits that type's retry delay. If resolution yields null, it emits
 * null, refreshes the store and runs the retry action on Main.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PlayRetryCollector(
    private val stub: VideoContent2,
    private val resolver: TimerStateResolver,
    private val retryPlayOptions: NoArgAction<GbResponse>,
) : suspend (FlowCollector<VideoContent2?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<VideoContent2?>) {
        collector.emit(stub)

        var current = stub
        while (true) {
            if (current.accessType == ContentAccessType.NONE) {
                // Returning here skips the null emission and the retry action below.
                return
            }

            resolver.store.refresh()
            // A null result ends the loop and leads to the retry tail.
            val next = resolver.resolveState(current) ?: break
            collector.emit(next)

            delay(next.accessType.retryDelayMs())
            current = next
        }

        collector.emit(null)
        resolver.store.refresh()
        withContext(
            Dispatchers.Main,
            RetryPlayLambda(
                input = retryPlayOptions,
            ),
        )
    }
}
