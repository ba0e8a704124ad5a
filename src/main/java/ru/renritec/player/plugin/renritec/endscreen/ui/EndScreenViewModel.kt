// The phone end screen's view model, written from its callers RenritecPlayerEndScreen, AutoplayScreen and PlayButtonWithProgress.
package ru.renritec.player.plugin.renritec.endscreen.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.plugin.renritec.endscreen.client.VideoEndScreenClientPlugin.EndScreenState

class EndScreenViewModel(private val player: MediaSessionPlayer) : ViewModel() {

    private val endScreenPlugin: VideoEndScreenClientPlugin =
        player.plugins.filterIsInstance<VideoEndScreenClientPlugin>().firstOrNull()
            ?: error("${VideoEndScreenClientPlugin::class.java} plugin not attached to the player")

    val endScreenState: StateFlow<EndScreenState> = endScreenPlugin.endScreenState

    /** The next item while the autoplay screen is shown, else null. */
    val autoplayItem: StateFlow<MediaItem?> = endScreenState
        .map { state -> if (state == EndScreenState.AutoPlayScreen && player.hasNextMediaItem()) player.getMediaItemAt(player.nextMediaItemIndex) else null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Seconds left before the next video starts. */
    val autoPlayProgress: StateFlow<Long> = endScreenPlugin.autoPlayProgress

    fun onCancelAutoPlayClick() {
        endScreenPlugin.cancelAutoPlay()
    }

    fun onPlayNextClick() {
        endScreenPlugin.playNextVideo()
    }
}
