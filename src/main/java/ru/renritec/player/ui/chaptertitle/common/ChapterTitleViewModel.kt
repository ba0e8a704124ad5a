package ru.renritec.player.ui.chaptertitle.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel
import ru.renritec.player.ui.timebar.common.api.Segment

/**
 * ViewModel of the chapter title: the name of the segment (chapter) the playback position is in.
 * Written from its callers (ChapterTitle reads titleText and titleVisibilityState; the Renritec
 * view models supply the flows, the segments and the ticker).
 */
public abstract class ChapterTitleViewModel(
    playbackProvider: PlaybackProvider,
) : PlaybackComponentWithListenerViewModel(playbackProvider) {

    public abstract val titleVisibilityStateInternal: MutableStateFlow<Boolean>
    public abstract val titleVisibilityState: StateFlow<Boolean>

    public abstract val titleTextInternal: MutableStateFlow<String?>
    public abstract val titleText: StateFlow<String?>

    /**
     * Segments of the current content, sorted by fromPositionSec (whole seconds).
     */
    public abstract val segments: StateFlow<List<Segment>>

    /**
     * Sets the title to the name of the last segment starting at or before the current position;
     * null when no segment has started yet.
     */
    public open fun updateTitleText() {
        val positionSec = player.currentPosition / 1000
        titleTextInternal.value = segments.value.lastOrNull { it.fromPositionSec <= positionSec }?.name
    }

    public abstract fun updateVisibilityState()

    public abstract fun initAutoUpdateTicker()
}
