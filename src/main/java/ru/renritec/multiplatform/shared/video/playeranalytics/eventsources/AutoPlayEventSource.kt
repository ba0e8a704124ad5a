/*
 * Turns the autoplay flag into an AutoPlay event and sends it to a shared event sender that is
 * assigned from outside.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.eventsources

import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender

internal class AutoPlayEventSource {

    /**
     * Must be assigned before handleAutoPlay is called, or the lateinit access throws.
     */
    lateinit var internalFlow: SharedEventSender<PlayerSourceEvents>

    fun handleAutoPlay(isAutoPlay: Boolean) {
        internalFlow.send(PlayerSourceEvents.AutoPlay(isAutoPlay))
    }
}
