/*
 * Checks that the heartbeat flow from HeartBeatManager emits nothing while playback is paused and,
 * once playback resumes, emits only the options that carry timing values. The flow is built,
 * paused, then collected on an unconfined scope. Each emission therefore lands in the list during
 * the call that causes it, so the list can be checked between calls.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.heartbeat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat

class HeartBeatManagerTest {

    @Test
    fun aPausedHeartBeatWaitsForResumeAndOptionsWithoutTimingsGiveNone() {
        val beat = RtOptionsStat("hb", "https://stat.example/hb", 0f, 1, 0f, body = null)
        val noTimings = RtOptionsStat("view", "https://stat.example/view", null, null, null, body = null)
        val manager = HeartBeatManager()
        val emitted = mutableListOf<RtOptionsStat>()
        val scope = CoroutineScope(Dispatchers.Unconfined)

        val flow = manager.getHeartBeats(listOf(noTimings, beat))
        manager.onPlayPause(false)
        flow.onEach { emitted += it }.launchIn(scope)
        assertEquals(emptyList<RtOptionsStat>(), emitted)

        manager.onPlayPause(true)
        // Cancelling the scope ends collection, so the check sees exactly the one beat sent on
        // resume.
        scope.cancel()
        assertEquals(listOf(beat), emitted)
    }
}
