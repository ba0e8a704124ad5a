/*
 * Turns stat options into heartbeat processors, chosen by count, and chains their outputs into one
 * flow. Pause and resume act on that same processor list.
 */
package ru.renritec.player.analytics.options.based.core.timings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.timings.processor.TimingsProcessor
import kotlin.coroutines.resume

internal class TimingsManager(
    private val finiteProcFactory: (Stat) -> TimingsProcessor,
    private val infiniteProcFactory: (Stat) -> TimingsProcessor
) {
    private var processors: List<TimingsProcessor>? = null
    fun getHeartBeats(optionList: List<Stat>): Flow<Stat> {
        // Each call replaces the list. Options with none of count, delay or start are dropped.
        processors = optionList
            .filter { it.count != null || it.delay != null || it.start != null }
            // A count of 0 marks an endless heartbeat.
            .map { if (it.count == 0) infiniteProcFactory(it) else finiteProcFactory(it) }
            .toList()
        return flow {
            // The list is read when the flow is collected, so a later getHeartBeats call changes
            // what an earlier flow emits.
            val pp = processors ?: return@flow
            // Flows are collected one after another: a processor's heartbeats start only after the
            // previous flow completes.
            pp.map { it.getTimingsFlow() }.forEach { it.collect { stat -> emit(stat) } }
        }
    }

    /** Pauses the processors: each waits after its next heartbeat until [cancelProcessors] resumes it. */
    fun onPause() {
        processors?.forEach { it.active.set(false) }
    }

    fun cancelProcessors() {
        processors?.forEach {
            it.active.set(true)
            with(it) {
                // Clearing the continuation after resuming keeps a second cancelProcessors call
                // from resuming it again, which would throw.
                continuation?.resume(Unit)
                continuation = null
            }
        }
    }
}
