/*
 * Lookups over media3 Tracks, either by a PlayerTrack type's media3 track type or by a group id.
 */
package ru.renritec.player.plugin.renritec.trackselector.utils

import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack

internal fun Tracks.hasPlayerTracks(type: PlayerTrack.Type): Boolean {
    return groups.any { it.type == type.media3Type }
}

internal fun Tracks.getTrackGroupsOverrides(
    type: PlayerTrack.Type,
    selectionParameters: TrackSelectionParameters,
): Map<Tracks.Group, TrackSelectionOverride?> {
    // Every group of the type becomes a key. Groups without an override map to null, so the map's
    // size equals the number of matching groups.
    return groups
        .filter { it.type == type.media3Type }
        .associateWith {
            selectionParameters.overrides[it.mediaTrackGroup]
        }
}

/**
 * Returns the first group whose id matches, or null when none does.
 */
internal fun Tracks.findMediaTrackGroup(mediaTrackGroup: String): Tracks.Group? =
    groups.find {
        it.mediaTrackGroup.id == mediaTrackGroup
    }
