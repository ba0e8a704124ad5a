/*
 * Turns domain PlayerTrack choices into media3 track selection parameters and assigns them to a
 * Player. Both entry points rebuild the player's current parameters through the private builder
 * extension and resolve each track's group against the player's current tracks. The list form
 * applies every track to one builder and assigns only once. A track that is not overridden clears
 * overrides for its type and removes the video size limit; an overridden track pins a group and
 * track indices, and a video quality also caps the height.
 */
package ru.renritec.player.plugin.renritec.trackselector.utils

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import ru.renritec.multiplatform.shared.video.utils.getRoundedQuality
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrackTarget
import ru.renritec.player.plugin.renritec.trackselector.domain.model.Subtitles
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQualityWithTrackInfo

/**
 * Reads currentTracks at call time, so the track's group id must match a group the player exposes
 * now.
 */
internal fun Player.setPlayerTrack(playerTrack: PlayerTrack) {
    trackSelectionParameters = trackSelectionParameters
        .buildUpon()
        .setPlayerTrack(currentTracks, playerTrack)
        .build()
}

internal fun Player.setPlayerTracks(playerTracks: List<PlayerTrack>) {
    // An empty list leaves the parameters untouched instead of reassigning them.
    if (playerTracks.isNotEmpty()) {
        val currentTracks: Tracks = currentTracks
        val newTrackSelectionParameters: TrackSelectionParameters.Builder =
            trackSelectionParameters
                .buildUpon()
        playerTracks.forEach {
            newTrackSelectionParameters.setPlayerTrack(currentTracks, it)
        }
        trackSelectionParameters = newTrackSelectionParameters.build()
    }
}

/**
 * Mutates the builder in place and returns that same builder.
 */
private fun TrackSelectionParameters.Builder.setPlayerTrack(
    tracks: Tracks,
    playerTrack: PlayerTrack,
): TrackSelectionParameters.Builder = apply {
    // The size limit is lifted for any track type here, and the override of every group of that
    // type is cleared.
    if (!playerTrack.isOverridden) {
        // переключиться на автоматический переключение
        setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
        tracks.groups
            .filter { trackGroup -> trackGroup.type == playerTrack.type.media3Type }
            .forEach { trackGroup ->
                clearOverride(trackGroup.mediaTrackGroup)
                // Runs once per matching group, so if no subtitle groups exist the subtitle type
                // is left as it was.
                if (playerTrack is Subtitles) {
                    setTrackTypeDisabled(PlayerTrack.Type.Subtitles.media3Type, true)
                }
            }
    } else {
        when (playerTrack) {
            is VideoQualityWithTrackInfo -> {
                // If the group id is not found, nothing changes, including the size limit.
                tracks.findMediaTrackGroup(playerTrack.mediaGroupId)?.let { trackGroup ->
                    // выключить автоматическое переключение, т.к.
                    // переключение на конкретное качество видео
                    setMaxVideoSize(Int.MAX_VALUE, getRoundedQuality(playerTrack.heightPixel))

                    val numberOfTracksInGroup = trackGroup.mediaTrackGroup.length
                    val tracks = mutableListOf<Int>()
                    val selectedTrackFormat =
                        trackGroup.getTrackFormat(playerTrack.trackIndex)
                    // Collects every index whose width and height equal those of the chosen track.
                    // For example, if tracks 0 and 2 are both 1280x720 and trackIndex is 2, the
                    // override gets [0, 2]. trackIndex must be within the group's length.
                    repeat(numberOfTracksInGroup) { trackIndex ->
                        val trackFormat = trackGroup.getTrackFormat(trackIndex)
                        if (trackFormat.width == selectedTrackFormat.width &&
                            trackFormat.height == selectedTrackFormat.height
                        ) {
                            tracks.add(trackIndex)
                        }
                    }
                    // Replaces any existing override for the same track type.
                    setOverrideForType(
                        TrackSelectionOverride(
                            trackGroup.mediaTrackGroup,
                            tracks,
                        )
                    )
                }
            }

            is PlayerTrackTarget -> {
                // VideoQualityWithTrackInfo is matched first, so it takes the resolution path even
                // if it is also a PlayerTrackTarget.
                tracks.findMediaTrackGroup(playerTrack.mediaGroupId)?.let { trackGroup ->
                    if (playerTrack is Subtitles) {
                        // Re-enables the subtitle type, which the non-override path disables.
                        setTrackTypeDisabled(PlayerTrack.Type.Subtitles.media3Type, false)
                    }
                    setOverrideForType(
                        TrackSelectionOverride(
                            trackGroup.mediaTrackGroup,
                            playerTrack.trackIndex,
                        )
                    )
                }
            }

            else -> {
                // Throws IllegalStateException for overridden tracks of any other kind.
                error(
                    "For override track, PlayerTrack " +
                            "must have implementation PlayerTrackTarget"
                )
            }
        }
    }
}
