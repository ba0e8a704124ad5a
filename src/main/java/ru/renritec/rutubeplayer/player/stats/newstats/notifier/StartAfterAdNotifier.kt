/*
 * Reorders events from a SingleStartNotifier. After Idle, a Start is held back and sent in place
 * of the first Seek whose isAd is false, and that Seek is not passed on. Ad Seeks still pass while
 * waiting, and PlayerReset ends the wait. The flag and the held Start are shared by all
 * collectors.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.notifier

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * После [PlayerEvent.Idle] задерживает [PlayerEvent.Start] и отправляет его
 * вместо первого [PlayerEvent.Seek], не относящегося к рекламе.
 */
internal class StartAfterAdNotifier(notifier: SingleStartNotifier) : PlayerEventsNotifier {
    /**
     * True from Idle until the first non-ad Seek or a PlayerReset.
     */
    private val started = AtomicBoolean(false)
    private var pending: PlayerEvent? = null
    override val events: Flow<PlayerEvent> = StartAfterAdFlow(notifier.events)

    private inner class StartAfterAdFlow(private val source: Flow<PlayerEvent>) :
        Flow<PlayerEvent> {
        override suspend fun collect(collector: FlowCollector<PlayerEvent>) {
            source.collect(StartAfterAdCollector(collector))
        }
    }

    private inner class StartAfterAdCollector(private val downstream: FlowCollector<PlayerEvent>) :
        FlowCollector<PlayerEvent> {
        override suspend fun emit(value: PlayerEvent) {
            var event: PlayerEvent? = value
            if (event == PlayerEvent.Idle) {
                started.set(true)
            } else if (event is PlayerEvent.Seek) {
                event = if (started.get()) {
                    if (!event.isAd) {
                        started.set(false)
                        // The non-ad Seek is replaced by the held Start. While pending is still
                        // null, nothing is sent.
                        pending
                    } else {
                        event
                    }
                } else {
                    event
                }
            } else if (event is PlayerEvent.Start) {
                event = if (started.get()) {
                    // For example, Idle, Start, Seek(ad), Seek(non-ad) emits Idle, Seek(ad),
                    // Start.
                    pending = event
                    null
                } else {
                    event
                }
            } else if (event is PlayerEvent.PlayerReset) {
                // Later Starts now pass straight through. The reset itself is still emitted.
                started.set(false)
            }
            if (event != null) {
                downstream.emit(event)
            }
        }
    }
}
