/*
 * Extends an event dispatcher with timing tracking: session start and end events manage
 * per-session coroutines, toggle, reset and flush events start or stop the tracker's timings, and
 * analytics events are sent with parameters built from the event, the params builder and counter
 * snapshots. Session coroutines are launched as children of UUID1, so cancelChildren stops them
 * while the job itself stays usable for the next session. forwardValues is cleared on each session
 * start and is what final events send.
 */
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TimingsProcessor(
    scope: CoroutineScope,
    queueFactory: EventQueueFactory,
    counterRegistry: CounterRegistry,
    val configs: List<Any?>,
    val timingsTracker: TimingsTracker,
    val sender: EventSender,
    val paramsBuilder: EventParamsBuilder,
) : EventDispatcher(scope, counterRegistry, queueFactory.create(counterRegistry)) {

    var forwardValues: Map<String, String>? = null

    val UUID1: CompletableJob = Job()

    override fun dispatchEvent(event: AnalyticsEvent8) {
        super.dispatchEvent(event)
        when (event) {
            is SessionStart -> {
                // Earlier session work is cancelled and state cleared before listeners get
                // TimingsReset and the new session coroutine starts.
                UUID1.cancelChildren()
                forwardValues = null
                listeners.forEach { it.onTimingsEvent(TimingsReset) }
                scope.launch(UUID1, block = ListCombineCoroutine(this))
            }
            is SessionEnd -> {
                // runBlocking waits on this thread for ChaptersHolderSpec to finish before the
                // session's children are cancelled.
                runBlocking(block = ChaptersHolderSpec(this))
                UUID1.cancelChildren()
            }
            is ToggleEvent -> {
                if (event.isEnabled) {
                    timingsTracker.start()
                } else {
                    timingsTracker.timings?.forEach { it.started.set(false) }
                }
            }
            is ResetEvent -> {
                timingsTracker.timings?.forEach { it.started.set(false) }
            }
            is FlushEvent -> {
                timingsTracker.start()
            }
        }
    }

    suspend fun trackEvent(event: AnalyticsEvent5, isFinal: Boolean, params: MutableMap<String, String>) {
        if (isFinal) {
            params["final"] = "1"
        }
        params["event_name"] = event.name ?: ""
        params.putAll(paramsBuilder.buildEventParams(event.allParams))
        params.putAll(
            counterRegistry.snapshot().entries.associate { (key, counters) ->
                val values = counters.map { it.formattedValue() }
                // Counter values for one key are joined with commas, for example values 3 and 7
                // become "3,7".
                var joined = ""
                for (value in values) {
                    joined = (if (joined.length > 0) joined + "," else "") + value
                }
                key to joined
            }
        )
    }

    suspend fun dispatchEvent(event: AnalyticsEvent5, isFinal: Boolean) {
        // A final event reuses forwardValues instead of collecting new params
        val params: Map<String, String>? = if (isFinal) {
            forwardValues
        } else {
            collectIntoMap(VideoStatSender(this, event))
        }
        if (params != null) {
            sender.send(event, params)
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
