/*
 * Wraps a MutableStateFlow whose value is fed from one upstream flow at a time, collected in the
 * given scope. startObserve cancels any earlier collection before copying the new flow's values
 * into the state, and when that job ends the state falls back to initialValue.
 */
package ru.ralratix.feed.player.api.player.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class VideoPlayerStateFlow<T> : StateFlow<T> {

    private val scope: CoroutineScope
    private val state: MutableStateFlow<T>
    val initialValue: T

    constructor(scope: CoroutineScope, initialValue: T) {
        this.scope = scope
        this.initialValue = initialValue
        this.state = MutableStateFlow(initialValue)
    }

    private var observeJob: Job? = null

    fun cancelObserve() {
        observeJob?.cancel()
        observeJob = null
    }

    fun startObserve(flow: Flow<T>) {
        cancelObserve()
        val newJob = scope.launch {
            flow.collect {
                state.emit(it)
            }
        }
        // Runs on normal end, failure or cancellation alike, so a finished upstream leaves
        // initialValue behind rather than its last value.
        newJob.invokeOnCompletion {
            state.value = initialValue
        }
        observeJob = newJob
    }

    // Values reach the collector only while an observe job is running
    override suspend fun collect(collector: FlowCollector<T>) = state.collect {
        // Checked for each value, so a collector that subscribes before startObserve stays
        // subscribed but receives nothing until a job is active.
        if (observeJob?.isActive == true) {
            collector.emit(it)
        }
    }

    /**
     * Unlike collect, replayCache and value read the state directly and show the current value
     * even when no job is active.
     */
    override val replayCache: List<T>
        get() = state.replayCache

    override val value: T
        get() = state.value
}
