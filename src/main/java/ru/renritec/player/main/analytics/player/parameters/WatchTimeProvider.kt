/*
 * Accumulates how long content has been playing and exposes the total in whole seconds. Each
 * player emitted by the controller cancels the previous tick collection, and the new player then
 * gets a fresh one that adds 250 ms per tick while it is playing. A ContentChanged event resets
 * the total, and switching players does not. All collection runs in one main-thread scope whose
 * exceptions are dropped.
 */
package ru.renritec.player.main.analytics.player.parameters

import androidx.media3.common.Player
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.P0_2
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerEvent
import ru.renritec.player.core.player.CorePlayer
import ru.renritec.player.main.NewPlayerController
import ru.renritec.player.plugin.renritec.analytics.mediascope.PlayerEventsSource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WatchTimeProvider(
    playerController: NewPlayerController,
    playerEventsSource: PlayerEventsSource
) : Player.Listener {

    /**
     * Exceptions from the collectors go to ExceptionHandler, which discards them.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main.immediate.plus(P0_2.b())
            .plus(ExceptionHandler(CoroutineExceptionHandler.Key))
    )

    private var job: Job? = null
    /**
     * Milliseconds accumulated for the current content.
     */
    private val watchTime = AtomicLong(0)

    init {
        playerController.playerFlow.onEach {
            // Runs before the null filter, so a null emission stops counting until a non-null
            // player arrives.
            job?.cancel()
        }.mapNotNull {
            it
        }.onEach {
            onReceivePlayer(player = it)
        }.launchIn(scope)

        playerEventsSource.events
            .filterIsInstance<PlayerEvent.ContentChanged>()
            .onEach { watchTime.set(0) }
            .launchIn(scope)
    }

    private fun onReceivePlayer(player: CorePlayer) {
        player.addListener(this)

        job?.cancel()

        // Each tick while the player is playing counts as 250 ms of watch time
        job = player
            .ticks
            .filter { player.isPlaying }
            .onEach {
                watchTime.addAndGet(250)
            }.launchIn(scope)
    }

    /**
     * Integer division truncates, so 1750 ms reads as 1 second.
     */
    val watchTimeSeconds: Long get() = watchTime.get() / 1000

    class ExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Exceptions are ignored.
        }
    }
}
