/*
 * Mirrors the player's current subtitle cues into a state flow; subclasses supply the mutable flow
 * and its read-only view, and each cue callback refreshes it.
 */
package ru.renritec.player.ui.cues.common

import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

import com.google.common.collect.ImmutableList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

abstract class CuesViewModel(
    playbackProvider: PlaybackProvider,
) : PlaybackComponentWithListenerViewModel(
    playbackProvider = playbackProvider
) {
    abstract val cuesInternal: MutableStateFlow<ImmutableList<Cue>>
    abstract val cues: StateFlow<ImmutableList<Cue>>

    /**
     * The group argument is ignored; updateCues re-reads the player's current cues instead.
     */
    override fun onCues(cueGroup: CueGroup) {
        updateCues()
    }

    open fun updateCues() {
        cuesInternal.value = playbackProvider.player.currentCues.cues
    }
}
