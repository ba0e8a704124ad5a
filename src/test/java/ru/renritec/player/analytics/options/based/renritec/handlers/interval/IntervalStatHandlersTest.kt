/*
 * Checks the interval stat handlers on a scope that runs one coroutine at a time. Their timers run
 * off the test thread, so the test polls a thread-safe list with a five-second deadline. Watchtime
 * sends a beat on start and a final one on stop. Heartbeats stop while paused or while an ad block
 * plays and go on after it. The hb intervals handlers send their video stats in a fixed order,
 * with the API stat counted apart.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.interval

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType

/**
 * The play options' interval stats (watchtime, heartbeat, hb intervals): heartbeats while the video plays,
 * held while it is paused or an ad block plays, and the running one sent as final when the video stops.
 */
class IntervalStatHandlersTest {

    /**
     * Records only the stat and its final parameter.
     */
    private class Sent(val stat: Stat, val final: String?)

    /**
     * A copy-on-write list, because sends are added on the scope's thread while the test thread
     * reads the list.
     */
    private val sent = CopyOnWriteArrayList<Sent>()
    // The analytics scope as the TV player module makes it: one coroutine at a time.
    private val scope = CoroutineScope(Dispatchers.Default.limitedParallelism(1) + SupervisorJob())
    private val builder = object : ParametersBuilder {
        override suspend fun getParams() = mapOf("cvid" to "c1")
    }
    private val writers = object : StoreWritersFactory {
        override fun createStoreWriters(parametersStorage: AccumulativeParametersStorage) = emptyList<StoreWriter>()
    }
    private val senders = object : PlayerStatSenderFactory {
        override fun createSender(stat: Stat) = object : PlayerStatSender {
            override suspend fun send(stat: Stat, parameters: Map<String, String>) {
                sent += Sent(stat, parameters["final"])
            }
        }
    }

    /**
     * Cancelling the scope stops any timer still running, so no coroutine outlives the test.
     */
    @After
    fun tearDown() = scope.cancel()

    private fun stat(name: String, start: Float, count: Int, delay: Float) =
        Stat.VideoStat(name, null, start, count, delay, method = "GET", urlTemplate = "https://stat/$name")

    /**
     * Polls every 10 ms until n sends arrive or five seconds pass, then asserts exactly n, so
     * extra sends fail the test too.
     */
    private fun awaitSent(n: Int) {
        val deadline = System.currentTimeMillis() + 5_000
        while (sent.size < n && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(n, sent.size)
    }

    @Test
    fun aStoppedVideoSendsItsRunningWatchtimeAsTheFinalOne() {
        // single() asserts that the statload stat gets no watchtime handler.
        val handler = WatchTimeStatHandlerFactory(scope, builder, writers, senders)
            .create(listOf(stat("watchtime", start = 0f, count = 0, delay = 5f), stat("statload", 0f, 0, 1f))).single()

        handler.processEvent(VideoSessionEvent.VideoStarted(isPlayingAgain = false))
        awaitSent(1)
        handler.processEvent(VideoSessionEvent.VideoStopped(watchedTillEnd = false))
        awaitSent(2)

        // The start beat goes out with final 0, and the stop sends watchtime again with final 1.
        assertEquals(listOf("watchtime" to "0", "watchtime" to "1"), sent.map { it.stat.name to it.final })
    }

    @Test
    fun heartbeatsWaitWhileThePlayerIsPausedOrAnAdBlockPlays() {
        val handler = HeartBeatStatHandlerFactory(scope, builder, writers, senders)
            .create(listOf(stat("heartbeat", start = 0f, count = 4, delay = 1f))).single()

        handler.processEvent(VideoSessionEvent.VideoStarted(isPlayingAgain = false))
        awaitSent(1)
        // After the pause event one more beat arrives, then 1.3 s pass, longer than the one-second
        // delay, with no third beat.
        handler.processEvent(RenritecSourceEvents.PlayPauseChanged(isPlaying = false))
        awaitSent(2)
        Thread.sleep(1_300)
        assertEquals(2, sent.size)

        // Playing again with an ad block starting gives one more send, then another silent 1.3 s
        // while the block plays.
        handler.processEvent(RenritecSourceEvents.PlayPauseChanged(isPlaying = true))
        handler.processEvent(AdSourceEvent.AdBlockStartPlaying(AdsPositionType.Midroll))
        awaitSent(3)
        Thread.sleep(1_300)
        assertEquals(3, sent.size)

        handler.processEvent(AdSourceEvent.AdBlockFinishedPlaying(AdsPositionType.Midroll))
        // Ending the block lets the fourth beat through, and all four carry final 0.
        awaitSent(4)
        assertEquals(List(4) { "0" }, sent.map { it.final })
    }

    @Test
    fun hbIntervalsGoOutByStartThenLongerCountFirstWithTheApiStatsApart() {
        // An API stat with the same name, which must reach the sender equal to the one given.
        val api = Stat.VideoStatApi("hb_intervals_stat", "{}", 0f, 1, 0f, publicName = "hb")
        val handlers = HbIntervalsStatHandlerFactory(scope, builder, writers, senders).create(
            listOf(
                stat("hb_intervals_stat", start = 1f, count = 1, delay = 0f),
                stat("hb_intervals_stat", start = 0f, count = 1, delay = 0f),
                api,
                stat("hb_intervals_stat", start = 0f, count = 2, delay = 0f),
            ),
        )

        // Five sends for four stats: the count 2 stat sends twice, and each of the others sends
        // once.
        handlers.forEach { it.processEvent(VideoSessionEvent.VideoStarted(isPlayingAgain = false)) }
        awaitSent(5)

        // Start 0 goes before start 1, and within start 0 the count 2 stat goes first, whatever
        // the input order; filtering by type leaves the API send's position unchecked.
        assertEquals(
            listOf(0f to 2, 0f to 2, 0f to 1, 1f to 1),
            sent.map { it.stat }.filterIsInstance<Stat.VideoStat>().map { it.start to it.count },
        )
        assertEquals(listOf(api), sent.map { it.stat }.filterIsInstance<Stat.VideoStatApi>())
    }
}
