package ru.renritec.player.main.ui.info.collapse

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentViewModel

/**
 * ViewModel of the player's collapse button. Written from its callers: CollapseButton reads
 * isVisible and calls hide after a click, the player info row makes one from its PlaybackProvider.
 */
abstract class CollapseViewModel(
    playbackProvider: PlaybackProvider,
) : PlaybackComponentViewModel(playbackProvider) {

    /** Whether the collapse button is shown. */
    abstract val isVisible: StateFlow<Boolean>

    /** Hides the collapse button. */
    abstract fun hide()
}
