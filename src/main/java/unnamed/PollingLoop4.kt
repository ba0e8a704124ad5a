/*
 * Emits the owner count times, and before each emission polls a LoopCondition in 250 ms steps,
 * waiting first before index 0 and second after it.
 */
package unnamed

class PollingLoop4(owner: AnalyticsEvent5) : SuspendableRunner(owner) {
    override suspend fun process(collector: FlowCollector2, count: Long, first: Long, second: Long): Any? {
        var index = 0L
        while (index < count) {
            val delay = if (index == 0L) first else second
            // Only a full wait where the condition never held emits and advances, while an early
            // hit retries the same index.
            if (pollCondition(delay, 250L, LoopCondition(this, index, count, 1.toByte()))) {
                collector.emit(owner)
                index++
            }
        }
        return Unit
    }

    // Waits in interval steps for up to total; returns false as soon as the condition holds
    suspend fun pollCondition(total: Long, interval: Long, condition: LoopCondition): Boolean {
        // A total of 1000 ms gives 4 steps, and anything under 250 ms gives none, so the method
        // returns true at once.
        val steps = total / interval
        var step = 0
        while (step < steps) {
            step++
            ArrayUtils.delay(interval)
            if (condition.invoke()) {
                await()
                return false
            }
        }
        return true
    }
}
