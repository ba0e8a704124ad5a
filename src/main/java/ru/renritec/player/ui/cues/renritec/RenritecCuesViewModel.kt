/*
 * Concrete cue view model whose flow starts as an empty list, so the widget shows nothing until
 * the first cue callback.
 */
package ru.renritec.player.ui.cues.renritec

import androidx.media3.common.text.Cue

import com.google.common.collect.ImmutableList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.cues.common.CuesViewModel

open class RenritecCuesViewModel(
    playbackProvider: PlaybackProvider,
) : CuesViewModel(playbackProvider = playbackProvider) {

    override val cuesInternal: MutableStateFlow<ImmutableList<Cue>> =
        MutableStateFlow<ImmutableList<Cue>>(ImmutableList.of())
    /**
     * Read-only view of cuesInternal, so collectors cannot set cues themselves.
     */
    override val cues: StateFlow<ImmutableList<Cue>> = cuesInternal.asStateFlow()
}
