/*
 * Reacts to player rewind events: after a fixed pause, a timeline rewind goes to its handler and
 * rewindCounter is set back to zero, while other events are ignored.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.RewindSettingsProvider

internal class RangeWriter : StoreWriter<Unit>(), KoinComponent {
    private val rewindSettingsProvider by inject<RewindSettingsProvider>()

    private var rewindCounter = 0L

    override suspend fun processEvent(event: PlayerSourceEvents) {
        // Non-rewind events return at once, skipping the pause.
        if (event !is PlayerSourceEvents.Rewind) return

        coroutineScope {
            // Suspends processEvent for 500 ms, so the caller waits until handling finishes.
            delay(REWIND_DELAY)

            // Rewind subtypes other than RewindTimeline match no branch and do nothing after the
            // pause.
            when (event) {
                is PlayerSourceEvents.Rewind.RewindTimeline -> {
                    handleRewindByTimeline(event)

                    rewindCounter = 0
                }
            }
        }
    }

    /**
     * Метод для обработки перемотки по таймлайну
     * */
    private fun handleRewindByTimeline(rewindTimeline: PlayerSourceEvents.Rewind.RewindTimeline) {
    }

    companion object {
        private const val REWIND_DELAY = 500L
    }
}
