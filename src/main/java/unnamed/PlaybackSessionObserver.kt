/*
 * Collects the SessionPlayer state flow of the controller's playback service, forwarding each
 * value through a ServiceStateCollector, and suspends for as long as that collection runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.mediasession.PlaybackService

class PlaybackSessionObserver(private val owner: PlaybackSessionController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val handlerRegistry = (owner.service.getPlayer() as SessionPlayer).state
        val innerService: PlaybackService = owner.service

        val mediaSession = ServiceStateCollector(innerService, 0)
        handlerRegistry.collect(ForwardingCollector(mediaSession))
    }
}
