/*
 * Turns timed requests into one-shot coroutines that wait, then post a wrapped event back to this
 * scheduler, which forwards the carried value or event to the actor that asked. handleMessage is
 * the single entry point for both the request and the later wrapped event, so each request passes
 * through it twice. The jobs map holds keyed jobs so cancel and process can find them by
 * ListenerKey.
 */
package com.misavel.prevention

import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedEventScheduler : IdRegistry() {
    /**
     * An entry is removed when its job finishes or is cancelled, so its presence means the delayed
     * send has not completed.
     */
    private val jobs = HashMap<ListenerKey, Job>()

    override suspend fun handleMessage(o: Event, e: Actor) {
        // Branches are tested top to bottom, so an event matching several types takes the first
        // one, and unmatched events go to the parent class.
        when (o) {
            is TimedValue -> scheduleRequest(o, e)

            is AbstractTimedEvent -> scheduleVerify(o, e)

            is TimedEvent -> scheduleStart(o, e)

            is TimedEvent2 -> scheduleStop(o, e)

            is TaggedEventCopy -> cancel(ListenerKey(o.id, e))

            is ReplyEvent -> send(PayloadEvent(o.value), o.continuation)

            is EventWrapper -> send(o.event, o.continuation)

            // reply with delayed result
            is DelayedResult -> send(PayloadEvent(o.result), o.continuation)

            is DelayedCallEvent -> send(o.event, o.continuation)

            is DelayedValueEvent -> {
                // Forward the value now, then send the continuation a new TimedEvent with the same
                // id, using delayMillis for both its start and end.
                send(PayloadEvent(o.value), o.continuation)
                o.continuation.send(
                    TimedEvent(o.id, RawDuration.unbox(o.delayMillis), RawDuration.unbox(o.delayMillis), o.value),
                    this
                )
            }

            is DelayedEventAction -> {
                send(o.event, o.continuation)
                o.continuation.send(
                    TimedEvent2(o.id, RawDuration.unbox(o.delayMillis), RawDuration.unbox(o.delayMillis), o.event),
                    this
                )
            }

            else -> super.handleMessage(o, e)
        }
    }

    /**
     * True while a job is held for this id and actor class, so another instance of the same actor
     * class also matches.
     */
    override fun process(i: Int, e: Actor): Boolean = jobs.containsKey(ListenerKey(i, e))

    internal class ReplyEvent(val continuation: Actor, val value: Any?) : Event()

    internal abstract class DelayedResult : ListenerKey(0, null!!) {
        abstract val result: Any?
    }

    internal class DelayedValueEvent(
        id: Int,
        continuation: Actor,
        val delayMillis: Duration,
        val value: Any?
    ) : ListenerKey(id, continuation)

    internal class DelayedEventAction(
        id: Int,
        continuation: Actor,
        val delayMillis: Duration,
        val event: Event
    ) : ListenerKey(id, continuation)

    internal class DelayedCallEvent(
        id: Int,
        continuation: Actor,
        val event: Event,
    ) : ListenerKey(id, continuation)

    internal abstract class EventWrapper : Event() {
        abstract val event: Event
        abstract val continuation: Actor
    }

    // Keys match by id and actor class, not by actor instance.
    internal open class ListenerKey(id: Int, val continuation: Actor) : TaggedEvent(id) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListenerKey) return false
            if (!super.equals(other)) return false
            return continuation.javaClass == other.continuation.javaClass
        }

        /**
         * Hashes the class rather than the instance, because equals ignores instance identity and
         * equal keys must hash alike.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + continuation.javaClass.kotlin.hashCode()
            return result
        }
    }

    private fun scheduleRequest(r: TimedValue, e: Actor) =
        scheduleOnce(ReplyEvent(e, r.payload), RawDuration.box(r.timestamp))

    private fun scheduleVerify(v: AbstractTimedEvent, e: Actor) =
        scheduleOnce(DelayedCallEvent(v.id, e, v.payload), RawDuration.box(v.timestamp))

    private fun scheduleStart(s: TimedEvent, e: Actor) =
        scheduleOnce(DelayedValueEvent(s.id, e, RawDuration.box(s.endTime), s.payload), RawDuration.box(s.startTime))

    private fun scheduleStop(t: TimedEvent2, e: Actor) =
        scheduleOnce(DelayedEventAction(t.id, e, RawDuration.box(t.timeout), t.payload), RawDuration.box(t.startTime))

    private fun cancel(e: ListenerKey) {
        // Missing keys are ignored, so cancelling twice or after the job has finished does
        // nothing.
        val pk = jobs[e] ?: return
        if (!pk.isCancelled) pk.cancel()
        jobs.remove(e)
    }

    private fun scheduleOnce(o: Event, delay: Duration) {
        // This job is not stored in jobs, so cancel and process cannot see it.
        scope.launchDelayed(delayMillis = delay) { send(o, this@DelayedEventScheduler) }
    }

    private fun rescheduleKeyed(e: ListenerKey, delay: Duration) {
        // Cancelling first keeps at most one pending job per id and actor class.
        cancel(e)
        val pk = scope.launchDelayed(delayMillis = delay) {
            try {
                send(e, this@DelayedEventScheduler)
            } finally {
                // The finally block clears the entry whether send completes or the job is
                // cancelled.
                jobs.remove(e)
            }
        }
        jobs[e] = pk
    }

    private fun CoroutineScope.launchDelayed(
        periodMillis: Duration = Duration.ZERO,
        delayMillis: Duration = periodMillis,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend () -> Unit,
    ): Job = launch(context) {
        // For example, a 2s delay with the default ZERO period waits 2s, runs block once and
        // exits, because the loop repeats only while periodMillis is positive.
        delay(delayMillis)
        do {
            block()
            delay(periodMillis)
        } while (periodMillis > Duration.ZERO)
    }

}
