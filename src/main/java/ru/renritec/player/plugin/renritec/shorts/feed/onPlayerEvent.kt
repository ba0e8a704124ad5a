/*
 * Reacts to an empty player event by re-emitting the current URL on urlEvents a quarter second
 * later, using the view model's scope.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent

internal suspend fun ShortsFeedOverlayViewViewModel.onPlayerEvent(event: PlayerEvent) {
    if (event != PlayerEvent.Empty) return

    viewModelScope.launch {
        delay(250)
        // currentUrl is read after the delay, not when the event arrived.
        urlEvents.emit(currentUrl)
    }
}
