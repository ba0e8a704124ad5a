/*
 * Samples the media3 player's playback position once per second and keeps it, in whole seconds, in
 * an atomic counter. initialize starts a ticker flow that emits at once and then every second. On
 * each tick it reads currentPosition on the main dispatcher and stores the converted value. The
 * collection runs in the caller's scope until that scope is cancelled.
 */
package ru.renritec.player.analytics.options.based.renritec.providers.currentpositionprovider

import androidx.media3.common.Player
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class DefaultPlayerCurrentPositionProvider {

    /**
     * Holds 0 until the first tick has been stored.
     */
    private val currentPositionSec = AtomicLong(0L)

    fun initialize(player: Player, scope: CoroutineScope) {
        // Периодически читаем позицию плеера в главном потоке и сохраняем её в секундах
        tickerFlow(period = 1.seconds, initialDelay = Duration.ZERO)
            .map { withContext(Dispatchers.Main) { player.currentPosition } }
            .onEach { positionMs -> currentPositionSec.set(millisToSeconds(positionMs)) }
            .launchIn(scope)
    }

    /**
     * Truncates toward zero, so 1999 ms gives 1 s.
     */
    private fun millisToSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)

    /**
     * После начальной задержки бесконечно испускает Unit с заданным периодом.
     */
    private fun tickerFlow(period: Duration, initialDelay: Duration): Flow<Unit> = flow {
        delay(initialDelay)
        while (true) {
            emit(Unit)
            delay(period)
        }
    }

    companion object
}
