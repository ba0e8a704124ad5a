/*
 * Drives an OrientationHandler with ready, orientation and picture-in-picture flows and records
 * what it writes. A turn to Horizontal after ready is written, but a turn back while
 * picture-in-picture is on is not. The first heartbeat interval then writes the last written
 * orientation again. The provider's current orientation plays no part in that interval write.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent
import ru.renritec.rutubeplayer.player.stats.newstats.providers.OrientationProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PipModeProvider
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParametersStorage

class OrientationHandlerTest {

    @Test
    fun aTurnDuringPictureInPictureIsNotWrittenAndTheIntervalKeepsTheLastWrittenOne() = runBlocking {
        val events = MutableSharedFlow<PlayerNotifierEvent>()
        val pip = MutableSharedFlow<Boolean>()
        val orientations = MutableSharedFlow<StatParam.Orientation>()
        val written = mutableListOf<StatParam>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val handler = OrientationHandler(
            scope,
            object : PlayerEventsNotifier { override val eventFlow = events },
            object : PipModeProvider { override fun isPipModeFlow() = pip },
            object : StatParametersStorage {
                override suspend fun put(param: StatParam) { written += param }
                override suspend fun getSingle(key: StatParam.Key): StatParam? = null
                override suspend fun getList(key: StatParam.Key): List<StatParam> = emptyList()
                override suspend fun clear() {}
            },
            object : OrientationProvider {
                // The provider's current value is Vertical, yet the interval below writes
                // Horizontal.
                override val orientation = StatParam.Orientation.Vertical
                override val orientationFlow = orientations
            },
        )
        // Ready comes first; nothing is written for it.
        events.emit(PlayerNotifierEvent.OnReadyToPlay(isShorts = false))
        // Written.
        orientations.emit(StatParam.Orientation.Horizontal)
        pip.emit(true)
        // Dropped, because picture-in-picture turned on just before.
        orientations.emit(StatParam.Orientation.Vertical)
        // Writes the last written orientation, Horizontal, rather than the ignored Vertical.
        handler.onHbIntervalStarted(isFirstInterval = true)
        scope.cancel()
        assertEquals(listOf(StatParam.Orientation.Horizontal, StatParam.Orientation.Horizontal), written)
    }
}
