/*
 * Passes player events to the wrapped collector only while the view model reports itself
 * connected.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent

internal class PlayerEventFilterCollector(
    private val collector: FlowCollector<PlayerEvent>,
    private val viewModel: ShortsFeedOverlayViewViewModel,
) : FlowCollector<PlayerEvent> {
    override suspend fun emit(value: PlayerEvent) {
        // The flag is read at each emit, so events arriving while it is false are dropped, not
        // queued.
        if (!viewModel.connected) {
            return
        }
        collector.emit(value)
    }
}
