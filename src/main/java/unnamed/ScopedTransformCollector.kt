/*
 * For each collected value, runs a new TransformCollectorCoroutine undispatched in the given
 * context under the given key. That coroutine receives the store, transform, job, value and
 * handler.
 */
package unnamed

class ScopedTransformCollector(
    val context: CollectorContext,
    val key: Any?,
    val store: SyncStream,
    val transform: FlowCollector2,
    val scope: JobHandle,
    val handler: TransformHandler
) : FlowCollector2 {
    override suspend fun collect(value: Any?) {
        ContextSwitching.runUndispatched(
            context,
            Unit, key,
            TransformCollectorCoroutine(
                store, transform,
                scope, value, handler
            )
        )
    }
}
