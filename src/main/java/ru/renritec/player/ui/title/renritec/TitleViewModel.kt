package ru.renritec.player.ui.title.renritec

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentViewModel

/**
 * ViewModel of the player's video title. Written from its callers: the common Title composable
 * reads title and titleVisible, the player info row makes one from its PlaybackProvider.
 */
abstract class TitleViewModel(
    playbackProvider: PlaybackProvider,
) : PlaybackComponentViewModel(playbackProvider) {

    /** The title text to show. */
    abstract val title: StateFlow<String>

    /** Whether the title is shown at all. */
    abstract val titleVisible: StateFlow<Boolean>
}
