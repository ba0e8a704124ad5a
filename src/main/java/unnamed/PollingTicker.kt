/*
 * Emits the runner's value in a loop while the coroutine is active. It waits startImmediately
 * milliseconds before the first emission and interval milliseconds before each later one. After
 * each emission it suspends in await whenever the shared started flag is clear.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

public class PollingTicker<T>(
    stat: AnalyticsEvent5<T>,
) : SuspendableRunner<Unit?, T>(stat) {

    /**
     * Lives on the instance, not the call, so only the first iteration of the first process call
     * uses startImmediately; later calls start with interval.
     */
    private val firstTick: AtomicBoolean = AtomicBoolean(true)

    override suspend fun FlowCollector<T>.process(startMs: Long, startImmediately: Long, interval: Long) {
        while (coroutineContext.isActive) {
            val delayMs = if (firstTick.get()) {
                firstTick.set(false)
                startImmediately
            } else {
                interval
            }

            // Example: startImmediately 0 and interval 1000 emit at once, then about once per
            // second.
            delay(delayMs)

            // Если время вышло, шлём событие
            emit(value)

            // Если не запущен, то ждём выход или новый старт
            if (!started.get()) {
                await()
            }
        }
    }
}
