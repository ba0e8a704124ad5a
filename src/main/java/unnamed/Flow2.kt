package unnamed

/**
 * A cold source of values written as one suspending body: [run] emits into the collector it is
 * given until it returns or its coroutine is cancelled (PeriodicTicker is one).
 */
interface Flow2<T> {
    suspend fun run(emitterFactory: FlowCollector2)
}
