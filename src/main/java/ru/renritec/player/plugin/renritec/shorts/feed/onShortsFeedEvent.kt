/*
 * Folds shorts-feed playback events into the view state. Progress updates the time fields, and
 * visibility and fullscreen changes set their flags.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import feedevents.ShortsFeedEvent
import formatters.DurationFormatter
import kotlinx.coroutines.flow.update

internal suspend fun ShortsFeedOverlayViewViewModel.onShortsFeedEvent(event: ShortsFeedEvent) {
    // Idle and Ended leave the state unchanged. The other cases use a safe-call copy, so a null
    // state stays null and their updates are dropped. Progress passes currentTime and totalTime
    // through as given and formats only durationMillis with DurationFormatter.
    when (event) {
        is ShortsFeedEvent.Idle -> Unit
        is ShortsFeedEvent.Ended -> Unit
        is ShortsFeedEvent.Progress -> viewState.update { state ->
            state?.copy(
                formattedCurrentTime = event.currentTime,
                formattedDurationTime = event.totalTime,
                formattedDuration = DurationFormatter.format(event.durationMillis),
            )
        }

        is ShortsFeedEvent.VisibilityChanged -> viewState.update { state ->
            state?.copy(
                isVisible = event.isVisible,
            )
        }

        is ShortsFeedEvent.FullscreenChanged -> viewState.update { state ->
            state?.copy(
                isFullscreen = event.isFullscreen,
            )
        }
    }
}
