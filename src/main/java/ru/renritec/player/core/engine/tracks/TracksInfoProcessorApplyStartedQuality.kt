/*
 * Applies a started quality choice to the current player and marks it in the stored track list. If
 * a player exists and its current tracks hold the group whose id matches the choice, the track
 * selection parameters are rebuilt. An auto choice clears that group's override, and any other
 * choice pins the tracks of the matching original height. The stored infos are rewritten
 * afterwards even when no player or group was found.
 */
package ru.renritec.player.core.engine.tracks

import androidx.media3.common.TrackSelectionOverride

import ru.renritec.player.core.engine.tracks.model.QualityTrackInfo

private suspend fun TracksInfoProcessor.applyStartedQuality(startedQualityInfo: QualityTrackInfo) {
    with(qualityManager) {
        val player = playerHolder.current().value
        if (player != null) {
            val trackGroup = player.currentTracks.groups.find {
                it.mediaTrackGroup.id == startedQualityInfo.groupId
            }

            if (trackGroup != null) {
                val parameters = player.trackSelectionParameters
                val newParameters = if (startedQualityInfo.isAuto) {
                    // Auto quality clears this group's override.
                    parameters.buildUpon()
                        .clearOverride(trackGroup.mediaTrackGroup)
                        .j(Int.MAX_VALUE, Int.MAX_VALUE)
                        .build()
                } else {
                    // This collects indices whose format field v equals originalHeight. If none
                    // match, the override is built with an empty index list.
                    val trackIndices = (0 until trackGroup.length)
                        .filter {
                            val height = trackGroup.getTrackFormat(it).v
                            height == startedQualityInfo.originalHeight
                        }

                    parameters.buildUpon()
                        .j(Int.MAX_VALUE, startedQualityInfo.originalHeight)
                        .k(
                            TrackSelectionOverride(
                                trackGroup.mediaTrackGroup,
                                trackIndices
                            )
                        )
                        .build()
                }
                player.trackSelectionParameters = newParameters
            }
        }

        val trackInfos = trackInfoStore.load()
        val updatedTrackInfos = trackInfos.map {
            // Every entry sharing the chosen height is flagged and all others are cleared. For
            // auto, only the entry with Int.MAX_VALUE height matches.
            it.copy(isSavedQuality = it.originalHeight == startedQualityInfo.originalHeight)
        }
        trackInfoStore.save(updatedTrackInfos)
    }
}
