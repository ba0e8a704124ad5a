/*
 * Stores each page index it receives in the shared page state; when the player accepts seeking to
 * a media item, it clears the viewed-item records, stamps the page's start time and moves playback
 * to that item.
 */
package ru.renritec.player.main.ui.shorts

import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.Player

import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.player.main.ui.shorts.viewmodels.ShortsPlayerViewModel
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent

internal class PageChangeCollector(
    private val model: ShortsPlayerViewModel,
    private val currentPage: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(
        value: Int,
    ) {
        currentPage.value = value
        if (model.player.wrappedPlayer.isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) {
            val currentPage = currentPage.value

            model.viewTracker.viewedItems.clear()
            model.pageTimer.pageStartTimes[currentPage] = System.currentTimeMillis()
            // The event and the seek run only when the player's item index differs from the page,
            // so a page that is already playing is not sought again.
            if (currentPage != model.player.wrappedPlayer.currentMediaItemIndex) {
                model.eventsSender().send(
                    PlayerEvent.BatchLoadedEvent(currentPage)
                )
                model.player.seekTo(currentPage, C.TIME_UNSET)
            }
        }
    }
}
