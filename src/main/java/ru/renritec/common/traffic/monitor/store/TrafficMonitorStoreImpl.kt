/*
 * Turns each traffic event into a timestamped sample and exposes, through data, a flow of batches
 * that grows over time. Every event first updates a shared TrafficCounters instance. Samples are
 * then grouped into one-second chunks and folded into one persistent list, so each batch carries
 * every sample seen so far. The counters are written in onEach and read later in map, so a batch
 * holds the totals current when it is built, not when its samples arrived.
 */
package ru.renritec.common.traffic.monitor.store

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import ru.renritec.common.traffic.monitor.core.TrafficEvent
import ru.renritec.common.traffic.monitor.core.TrafficMonitorFlow

/**
 * Реализация [TrafficMonitorStore] поверх потока событий [TrafficMonitorFlow].
 */
internal class TrafficMonitorStoreImpl(
    trafficMonitorFlow: TrafficMonitorFlow,
) : TrafficMonitorStore {

    /**
     * Mutable state shared by both pipelines, with no synchronization of its own.
     */
    private val counters: TrafficCounters = TrafficCounters()

    private val dataFlow: Flow<TrafficBatch> = trafficMonitorFlow
        .map { it.toSample() }
        .onEach { sample ->
            counters.bytesAppTotal = sample.appTxBytes
            counters.bytesDeviceTotal = sample.deviceRxBytes
        }
        .chunkedByTime(1.toDuration(DurationUnit.SECONDS))
        .runningFold(persistentListOf<TrafficBatch.TrafficSample>()) { acc, list ->
            acc.addAll(list)
        }
        .map {
            // runningFold emits its empty seed first, so the first batch has no samples and
            // whatever totals the counters hold at that moment.
            TrafficBatch(
                appTxBytes = counters.bytesAppTotal,
                deviceRxBytes = counters.bytesDeviceTotal,
                samples = it,
            )
        }

    private val infoFlow: Flow<TrafficTotals> = trafficMonitorFlow
        .map { it.toSample() }
        .onEach { sample ->
            when {
                TrafficKind.isEarlyStart(sample) -> {
                    counters.earlyStartAppTx = sample.appTxBytes
                }

                TrafficKind.isStart(sample) -> {
                    counters.startAppTx = sample.appTxBytes
                }

                TrafficKind.isEnd(sample) -> {
                    counters.endReceivedAt = sample.receivedAt
                }

                TrafficKind.isPause(sample) -> {
                    counters.pauseReceivedAt = sample.receivedAt
                }
            }
        }
        .sample(10.toDuration(DurationUnit.SECONDS))
        .map {
            TrafficTotals(
                counters.bytesAppTotal,
                counters.bytesDeviceTotal,
                counters.pauseReceivedAt,
                counters.earlyStartAppTx,
                counters.startAppTx,
                counters.endReceivedAt,
            )
        }

    override val data: Flow<TrafficBatch> get() = dataFlow

    private fun TrafficEvent.toSample(): TrafficBatch.TrafficSample {
        // Null fields become empty strings or 0L, and receivedAt is the wall-clock time of
        // conversion, not the event's own time.
        return TrafficBatch.TrafficSample(
            requestId = requestId.orEmpty(),
            url = url.orEmpty(),
            appTxStart = appTxStart ?: 0L,
            appTxEnd = appTxEnd ?: 0L,
            source = SourceType.from(source),
            receivedAt = System.currentTimeMillis(),
        )
    }
}

/**
 * Собирает элементы потока в списки, накопленные за каждый интервал [period].
 */
private fun <T> Flow<T>.chunkedByTime(period: Duration): Flow<List<T>> = channelFlow {
    val buffer = mutableListOf<T>()
    // Runs alongside upstream collection and drains the buffer once per period.
    val ticker = launch {
        while (true) {
            delay(period)
            // Copying and clearing under one lock means no item added between the copy and the
            // clear is lost.
            val chunk = synchronized(buffer) { buffer.toList().also { buffer.clear() } }
            // Quiet intervals emit nothing instead of an empty list.
            if (chunk.isNotEmpty()) send(chunk)
        }
    }
    // Suspends until the upstream flow completes, and only then does the code below run.
    this@chunkedByTime.collect { item -> synchronized(buffer) { buffer.add(item) } }
    // The ticker is stopped before the final drain, so the remaining items are sent once, in a
    // last partial chunk.
    ticker.cancel()
    val rest = synchronized(buffer) { buffer.toList() }
    if (rest.isNotEmpty()) send(rest)
}
