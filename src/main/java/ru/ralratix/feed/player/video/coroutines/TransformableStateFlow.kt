package ru.ralratix.feed.player.video.coroutines

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

/**
 * The variant of [StateFlow] whose value is read from [valueProvider]
 * and whose emissions are collected from [upstream]
 */
class TransformableStateFlow<out T>(
    getValue: () -> T,
    flow: Flow<T>,
) : StateFlow<T> {
    /** Function to get the actual value of current StateFlow */
    val valueProvider: () -> T = getValue

    /** Upstream that is collected to deliver the values */
    val upstream: Flow<T> = flow

    /**
     * Read on each access, so it can differ from what collectors last got from upstream.
     */
    override val value: T
        get() = valueProvider()

    override val replayCache: List<T>
        get() = listOf(value)

    /**
     * Never returns normally; it suspends until the collecting coroutine is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // The upstream is turned into a state flow within the collector's scope
        coroutineScope {
            // Each collector gets its own state flow, so upstream is collected once per collector;
            // stateIn waits for the first value.
            val upstreamStateFlow = upstream.distinctUntilChanged().stateIn(this)
            upstreamStateFlow.collect(collector)
        }
    }
}
