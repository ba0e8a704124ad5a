/*
 * Feeds progress, pause and stop events into a RangeHandler and records the range ends it writes.
 * A pause writes the last known position cut down to whole seconds and given in milliseconds as a
 * string. A heartbeat interval that ends after the stop writes that same position again. The
 * rewind settings are required by the constructor but are not exercised by these events.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent
import ru.renritec.rutubeplayer.player.stats.newstats.providers.RewindSettingsProvider
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParametersStorage
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.tv.feature.legacyplayer.player.RtVideoMode

class RangeHandlerTest {

    @Test
    fun aPauseEndsTheRangeInWholeSecondsAndAnIntervalAfterStopKeepsTheLastPosition() = runBlocking {
        val events = MutableSharedFlow<PlayerNotifierEvent>()
        val written = mutableListOf<StatParam>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val handler = RangeHandler(
            scope,
            object : PlayerEventsNotifier { override val eventFlow = events },
            object : StatParametersStorage {
                override suspend fun put(param: StatParam) { written += param }
                override suspend fun getSingle(key: StatParam.Key): StatParam? = null
                override suspend fun getList(key: StatParam.Key): List<StatParam> = emptyList()
                override suspend fun clear() {}
            },
            object : RewindSettingsProvider {
                // Ten seconds each way; no rewind event is sent.
                override val backwardSecondsCount = 10
                override val forwardSecondsCount = 10
            },
        )
        // The position is 12 999 ms, just short of 13 s.
        events.emit(
            PlayerNotifierEvent.OnProgressChanged(
                VideoPlaybackInfo(
                    positionMs = 12_999, durationMs = 60_000, liveDateTime = null, playWhenReady = true,
                    bitrateEstimateKbps = null, isAutoQuality = true,
                    bufferingReason = RtBufferingReason.NONE, playerMode = RtVideoMode.READY_FOR_PLAY,
                )
            )
        )
        // The pause writes RangeEnd("12000"): 12 999 ms keeps its 12 whole seconds, or 12 000 ms.
        events.emit(PlayerNotifierEvent.OnPlayPause(isResumed = false))
        // The stop writes nothing, as the two-entry list shows.
        events.emit(PlayerNotifierEvent.OnPlayerStop)
        // After the stop, the interval end repeats the last position, 12 000.
        handler.onHbIntervalEnded()
        scope.cancel()
        assertEquals(listOf(StatParam.RangeEnd("12000"), StatParam.RangeEnd("12000")), written)
    }
}
