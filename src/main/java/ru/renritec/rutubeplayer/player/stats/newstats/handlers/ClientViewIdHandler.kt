/*
 * Decides when cvidManager.generate is called with true or false. The decision comes from video
 * id, video-ended and repeat events. currentVideoId and videoEnded are atomics updated only by the
 * event collector.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent
import ru.renritec.rutubeplayer.player.stats.newstats.parameters.CvidManager

class ClientViewIdHandler(
    scope: CoroutineScope,
    cvidManager: CvidManager,
    playerEventsNotifier: PlayerEventsNotifier,
) : StatHandler(scope) {

    private val currentVideoId = AtomicReference("")

    private val videoEnded = AtomicBoolean(false)

    init {
        playerEventsNotifier.eventFlow
            .onEach { event ->
                when (event) {
                    is PlayerNotifierEvent.OnGetVideoId -> {
                        val isNewVideo = true
                        // isNewVideo is always true, so only this flag decides the argument. Say
                        // "A" ended and "A" loads again: that gives true. Say "A" ended and "B"
                        // loads: that gives false.
                        val changeCvidValue = videoEnded.get() && currentVideoId.get() == event.videoId
                        cvidManager.generate(isNewVideo && changeCvidValue)
                        currentVideoId.set(event.videoId)
                        // Resetting the flag means a later reload of the same id without a new end
                        // passes false.
                        videoEnded.set(false)
                    }

                    is PlayerNotifierEvent.OnVideoEnded -> {
                        videoEnded.set(true)
                    }

                    is PlayerNotifierEvent.OnVideoRepeat -> {
                        // A repeat always passes true.
                        val isNewVideo = true
                        val changeCvidValue = true
                        cvidManager.generate(isNewVideo && changeCvidValue)
                    }

                    else -> Unit
                }
            }.launchIn(scope)
    }
}
