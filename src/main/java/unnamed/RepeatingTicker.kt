/*
 * Loops while the coroutine is active, waiting and then emitting tickValue into the flow on each
 * pass. The first wait uses firstTickInterval, later ones tickInterval. Each wait is split into
 * 250 ms steps that check a visibility condition.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

/**
 * Запускает периодически задачи обновления
 */
class RepeatingTicker(stat: Stat) :
    SuspendableRunner(stat) {

    /**
     * Once cleared it stays false, so later process calls on the same instance start with
     * tickInterval.
     */
    val firstTick = AtomicBoolean(true)

    override suspend fun process(
        flow: FlowCollector2, refreshInterval: Long, firstTickInterval: Long, tickInterval: Long
    ) {
        while (coroutineContext.isActive) {
            val delayInterval = if (firstTick.get()) {
                firstTick.set(false)
                firstTickInterval
            } else {
                tickInterval
            }
            repeatWhile(delayInterval, DELAY_WHILE_INTERVAL, action = { isVisibleProvider() })
            flow.collect(tickValue)
        }
    }

    private companion object {
        const val DELAY_WHILE_INTERVAL = 250L
    }

    /**
     * Каждые delay на протяжении interval вызывает action и, если он вернул true, выполняет await
     */
    suspend fun repeatWhile(
        interval: Long, delay: Long, action: () -> Boolean
    ) {
        // Integer division drops the remainder: 1000 over 250 gives 4 steps, 900 gives 3, so the
        // wait can be shorter than interval, and below 250 there are no steps.
        val iterationCount = interval / delay
        var iteration = 0
        while (iteration < iterationCount) {
            iteration++
            kotlinx.coroutines.delay(delay)
            if (action()) {
                await()
            }
        }
    }
}
