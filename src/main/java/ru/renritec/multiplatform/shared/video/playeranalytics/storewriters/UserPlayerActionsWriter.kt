/*
 * Stores user player actions: after a 500 ms pause a rewind is saved as forward or backward,
 * followed by play when isPlaying holds true.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters

import co.touchlab.stately.concurrency.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import ru.renritec.multiplatform.shared.video.playeranalytics.storage.StatParam

/**
 * Writer событий actions - действия пользователя в плеере
 * */
internal class UserPlayerActionsWriter : StoreWriter<Unit>(), KoinComponent {
    /**
     * Starts false, so by default a rewind saves only its direction.
     */
    private val isPlaying = AtomicBoolean(false)

    private suspend fun onRewind(forward: Boolean) {
        coroutineScope {
            // Дебаунс событий перемотки
            delay(REWIND_DELAY)

            val action = if (forward) {
                StatParam.EventAction.rewindForward
            } else {
                StatParam.EventAction.rewindBackward
            }

            saveValue(action)

            // During playback one rewind thus yields two actions, e.g. rewindBackward then play.
            if (isPlaying.value) {
                saveValue(StatParam.EventAction.play)
            }
        }
    }

    private fun saveValue(action: StatParam.EventAction) {
    }

    private companion object {
        const val REWIND_DELAY = 500L
    }
}
