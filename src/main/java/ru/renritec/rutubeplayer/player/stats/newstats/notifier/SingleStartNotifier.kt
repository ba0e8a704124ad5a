/*
 * Wraps another notifier's events and passes only the first Start after creation or after each
 * PlayerReset. Later Starts are dropped, and all other events pass unchanged. The flag belongs to
 * the notifier, not the collector, so every collector of events shares it.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.notifier

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Пропускает первый Start, остальные - блокируются.
 * Пропуск Start сбрасывается если сообщение - [PlayerEvent.PlayerReset]
 */
class SingleStartNotifier(private val notifier: PlayerEventsNotifier) : PlayerEventsNotifier {
    /**
     * True means the next Start may pass. It starts as true so that the very first Start goes
     * through.
     */
    private val started = AtomicBoolean(true)
    override val events: Flow<PlayerEvent> = SingleStartFlow(notifier.events)

    private inner class SingleStartFlow(private val source: Flow<PlayerEvent>): Flow<PlayerEvent> {
        override suspend fun collect(collector: FlowCollector<PlayerEvent>) {
            source.collect(SingleStartCollector(collector))
        }
    }

    private inner class SingleStartCollector(private val downstream: FlowCollector<PlayerEvent>): FlowCollector<PlayerEvent> {
        override suspend fun emit(value: PlayerEvent) {
            var event: PlayerEvent? = value
            if (event is PlayerEvent.Start) {
                event = if (started.get()) {
                    // For example, Start, Start, PlayerReset, Start emits the first Start, drops
                    // the second, then emits the reset and the third Start.
                    started.set(false)
                    event
                } else {
                    null
                }
            } else if (event is PlayerEvent.PlayerReset) {
                started.set(true)
            }
            if (event != null) {
                downstream.emit(event)
            }
        }
    }
}
