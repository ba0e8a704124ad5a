/*
 * Checks that the timings manager, built with the stat event factory and the stat timing processor
 * constructor, turns stats into heartbeat flows. One test collects a finite flow to its end and
 * counts the items. The other pauses the manager before collection starts, so the first beat is
 * already held. It then checks that nothing arrives for half a second, cancels the processors and
 * waits for a beat.
 */
package ru.renritec.player.analytics.options.based.core.timings

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.timings.processor.StatTimingProcessor
import ru.renritec.player.analytics.options.based.renritec.handlers.interval.StatEventFiniteProcFactory

/**
 * The interval handlers' heartbeats: the timings manager with the stat event factory's processors.
 */
class IntervalHeartBeatsTest {

    /**
     * Only count and delay vary between the tests; the start is zero and the method is GET.
     */
    private fun stat(count: Int, delay: Float) =
        Stat.VideoStat("statEvent", null, 0f, count, delay, null, "GET", "https://stat.test/hb")

    @Test
    fun aStatWithACountSendsThatManyHeartBeats() = runBlocking {
        val manager = TimingsManager(StatEventFiniteProcFactory, ::StatTimingProcessor)

        // toList returns only when the flow completes, so a count of 3 with zero delay must end
        // the flow after three beats; otherwise the timeout fails the test.
        val beats = withTimeout(10_000) { manager.getHeartBeats(listOf(stat(count = 3, delay = 0f))).toList() }

        assertEquals(3, beats.size)
    }

    @Test
    fun pausedHeartBeatsWaitUntilTheManagerResumesThem() = runBlocking {
        val manager = TimingsManager(StatEventFiniteProcFactory, ::StatTimingProcessor)
        val heartBeats = manager.getHeartBeats(listOf(stat(count = 0, delay = 1f)))
        manager.onPause()
        val beats = CopyOnWriteArrayList<Stat>()
        val job = launch(Dispatchers.Default) { heartBeats.collect { beats.add(it) } }

        delay(500)
        assertTrue(beats.isEmpty())

        // After cancelProcessors the test expects at least one beat within ten seconds, so
        // cancelling must release the paused flow; the loop polls every 20 ms.
        manager.cancelProcessors()
        withTimeout(10_000) { while (beats.isEmpty()) delay(20) }
        job.cancel()
    }
}
