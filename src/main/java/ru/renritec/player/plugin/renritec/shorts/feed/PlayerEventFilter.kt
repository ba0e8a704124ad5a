/*
 * Exposes a shared flow of player events that downstream receives only while the view model's
 * connected flag is set. PlayerEventFilterCollector checks that flag per event.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent

internal class PlayerEventFilter(
    private val upstream: MutableSharedFlow<PlayerEvent>,
    private val viewModel: ShortsFeedOverlayViewViewModel,
) : Flow<PlayerEvent> {
    override suspend fun collect(collector: FlowCollector<PlayerEvent>) {
        // Collecting a shared flow never completes on its own, so this suspends until the
        // collecting coroutine is cancelled.
        upstream.collect(PlayerEventFilterCollector(collector, viewModel))
    }
}
