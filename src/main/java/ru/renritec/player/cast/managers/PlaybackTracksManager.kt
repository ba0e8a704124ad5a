/*
 * Mirrors the Cast receiver's track list into a Media3 Tracks value and tells listeners when it
 * changes. The update method rebuilds the tracks from the remote media client's current status and
 * compares them with the stored value. It queues EVENT_TRACKS_CHANGED only when they differ, so
 * repeated calls with unchanged receiver state send nothing.
 */
package ru.renritec.player.cast.managers

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks

import com.google.common.collect.ImmutableList

import ru.renritec.player.cast.managers.base.PlaybackManager

internal class PlaybackTracksManager : PlaybackManager() {

    /**
     * Last snapshot built; starts empty and is replaced only through updateTracks.
     */
    var tracks: Tracks = Tracks.EMPTY
        private set

    fun updateTracksAndSelectionsAndNotifyIfChanged() {
        if (updateTracks()) {
            eventsSender.queueEvent(Player.EVENT_TRACKS_CHANGED) { listener ->
                listener.onTracksChanged(tracks)
            }
        }
    }

    private fun updateTracks(): Boolean {
        val old = tracks
        tracks = getCurrentTracks()
        // Relies on Tracks equality, so a rebuilt but identical track list counts as unchanged.
        return old != tracks
    }

    private fun getCurrentTracks(): Tracks {
        // No client or no status yields empty tracks, which still counts as a change if the
        // previous tracks were non-empty.
        val mediaStatus = player.remoteMediaClient?.mediaStatus ?: return Tracks.EMPTY
        return mediaStatus.mediaInfo?.mediaTracks
            ?.takeIf { it.isNotEmpty() }
            ?.let { mediaTracks ->
                val activeTrackIds = mediaStatus.activeTrackIds
                // Each cast track becomes its own single-format group, selected if the receiver reports it active
                val tracksGroup = List(mediaTracks.size) { index ->
                    val mediaTrack = mediaTracks[index]

                    val format = Format.Builder()
                        .setId(mediaTrack.contentId)
                        .setContainerMimeType(mediaTrack.contentType)
                        .setLanguage(mediaTrack.language)
                        .build()
                    // Group id is the track's position in the receiver list; for example, the
                    // third track gets "2".
                    val id = index.toString()
                    val isSelected = activeTrackIds
                        ?.any { trackId -> trackId == mediaTrack.id } == true
                    Tracks.Group(
                        TrackGroup(id, format),
                        false,
                        intArrayOf(C.FORMAT_HANDLED),
                        booleanArrayOf(isSelected)
                    )
                }
                Tracks(ImmutableList.copyOf(tracksGroup))

            }
            ?: Tracks.EMPTY
    }
}
