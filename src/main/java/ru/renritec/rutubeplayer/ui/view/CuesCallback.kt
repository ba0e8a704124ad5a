/*
 * Receives subtitle cues together with the player's playback state, which may be null.
 */
package ru.renritec.rutubeplayer.ui.view

import com.google.android.exoplayer2.text.Cue

internal interface CuesCallback {
    fun onCues(cues: List<Cue>, playbackState: Int?)
}
