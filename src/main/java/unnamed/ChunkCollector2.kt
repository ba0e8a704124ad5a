/*
 * Collects a flow into a list that a block launched in the scope with the period also gets,
 * guarded by one shared mutex.
 */
package unnamed

class ChunkCollector2(private val period: Long, private val flow: Flow<Any?>) {
    suspend fun collect(scope: ConfigurableScope) {
        val list = mutableListOf<Any?>()
        val mutex = as8.a()
        CoroutineLauncher.launch(
            scope,
            block = PeriodicFlushContinuation(period, mutex, scope, list, null),
        )
        flow.collect(ChunkSource(mutex, list))
    }
}
