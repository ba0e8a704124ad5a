/*
 * Handles timeline rewinds in a coroutine on the inherited scope. It waits half a second, passes
 * the event to handleRewindByTimeline and then resets the shared rewindCounter. Koin resolves the
 * rewind settings provider lazily on first access.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.interval

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.RewindSettingsProvider
import ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.StoreWriter

class IntervalRangeWriter : StoreWriter(), CustomEventsWriter, KoinComponent {
    private val rewindSettingsProvider: RewindSettingsProvider by inject<RewindSettingsProvider>()

    override fun processCustomEvents(event: Any) {
        UnconfinedCocurrentScope.launch {
            delay(500) // ждать пока тайминг обновится после перемотки
            // Any non-Rewind event fails this cast. Rewind subtypes other than RewindTimeline skip
            // handling but still reach the counter reset.
            when (event as PlayerSourceEvents.Rewind) {
                is PlayerSourceEvents.Rewind.RewindTimeline ->
                    handleRewindByTimeline(event)
            }
            rewindCounter = 0L
        }
    }

    companion object
}
