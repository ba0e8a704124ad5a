/*
 * Waits until the runner has started, then reads the stop delay, refresh interval and delta from
 * its owner. The last two are converted from seconds to milliseconds, and all three go to process
 * along with the collector.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import ru.renritec.player.analytics.options.based.core.timings.processor.TimingsCancellationException

class TimingsRefreshJob(private val owner: SuspendableRunner) {

    /**
     * Запускаем работу таймера после получения настроек,
     * пока настройки не придут корутина будет спать
     */
    suspend fun run(collector: FlowCollector2) {
        if (!owner.started.get())
            owner.await()

        try {
            // If any of the three settings is null, the run ends quietly without processing.
            val timings = owner.owner.stopDelay() ?: return
            val refreshIntervalMs = TimeUnit.SECONDS.toMillis((owner.owner.refreshInterval() ?: return).toLong())
            val deltaMs = TimeUnit.SECONDS.toMillis((owner.owner.delta() ?: return).toLong())

            owner.process(
                collector,
                timings.toLong(),
                refreshIntervalMs,
                deltaMs
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown as a TimingsCancellationException carrying the owner.
            throw TimingsCancellationException(owner.owner)
        }
    }
}
