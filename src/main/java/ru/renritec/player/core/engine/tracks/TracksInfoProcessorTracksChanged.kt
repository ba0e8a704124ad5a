/*
 * Rebuilds the quality list from changed tracks on the IO dispatcher, discarding any Exception
 * thrown, cancellation included.
 */
package ru.renritec.player.core.engine.tracks

import androidx.media3.common.Tracks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun TracksInfoProcessor.tracksChangedInBackground(tracks: Tracks) {
    try {
        withContext(Dispatchers.IO) {
            onTracksUpdated(tracks)
        }
    } catch (e: Exception) {
    }
}
