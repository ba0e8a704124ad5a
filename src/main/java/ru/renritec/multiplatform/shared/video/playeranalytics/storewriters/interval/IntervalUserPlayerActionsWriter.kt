/*
 * Turns player rewind events into analytics actions. Each Rewind event schedules a coroutine that
 * waits half a second and then records a forward or backward rewind action. If playback is on, it
 * also records a follow-up play action. Events of any other type are ignored.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.interval

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.storage.StatParam
import ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.StoreWriter

class IntervalUserPlayerActionsWriter : StoreWriter(), CustomEventsWriter {
    private fun onRewind(forward: Boolean) {
        UnconfinedCocurrentScope.launch {
            delay(500) // ждать пока состояние будет обновлено
            saveValue(
                if (forward) StatParam.EventAction.rewindForward else
                    StatParam.EventAction.rewindBackward
            )
            // This is read after the delay, so a paused player records only the rewind action.
            // During playback the two saves always come in the order rewind, then play.
            if (isPlaying.value) {
                saveValue(StatParam.EventAction.play) // если была перемотка во время воспроизведения плеер ставится на паузу
            }
        }
    }

    override fun processCustomEvents(event: Any) {
        when (event) {
            is PlayerSourceEvents.Rewind -> onRewind(event.forward)
            else -> {
                // do nothing
            }
        }
    }

    private companion object
}
