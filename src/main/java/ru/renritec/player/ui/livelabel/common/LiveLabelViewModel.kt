package ru.renritec.player.ui.livelabel.common

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

/**
 * ViewModel of the live label: shown while the current media item is a live stream. Written from
 * its callers (LiveLabel reads isLiveLabelVisible; SeekControls builds it from the player).
 */
class LiveLabelViewModel(
    playbackProvider: PlaybackProvider,
) : PlaybackComponentWithListenerViewModel(playbackProvider) {

    private val isLiveLabelVisibleInternal = MutableStateFlow(player.isCurrentMediaItemLive)
    val isLiveLabelVisible: StateFlow<Boolean> = isLiveLabelVisibleInternal.asStateFlow()

    /**
     * Whether the item is live is known from its timeline window, so it is read again whenever the
     * timeline or the current item changes.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        if (events.containsAny(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_MEDIA_ITEM_TRANSITION)) {
            isLiveLabelVisibleInternal.value = player.isCurrentMediaItemLive
        }
    }
}
