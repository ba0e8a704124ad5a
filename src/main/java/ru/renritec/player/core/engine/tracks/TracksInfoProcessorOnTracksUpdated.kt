/*
 * Builds the list of selectable video qualities from the player's tracks, stores it, and applies
 * the starting quality. Each supported track of every video group becomes a QualityTrackInfo,
 * tagged with a resolution from ResolutionRangeTable and a bad flag from a format threshold. The
 * list is filtered, de-duplicated by original height, sorted, and prefixed with a synthetic auto
 * entry, then saved to trackInfoStore. The starting choice comes from getStartedQualityTrackInfo
 * or falls back to the auto entry, and is applied on the main dispatcher.
 */
package ru.renritec.player.core.engine.tracks

import androidx.media3.common.C
import androidx.media3.common.Tracks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.renritec.player.core.engine.tracks.model.QualityResolution
import ru.renritec.player.core.engine.tracks.model.QualityTrackInfo

import trackmapping.QualityTrackInfoComparator
import qualityranges.ResolutionRangeTable

private suspend fun TracksInfoProcessor.onTracksUpdated(tracks: Tracks) {
    val list = tracks
        .groups
        .filter { trackGroup ->
            val type = trackGroup.mediaTrackGroup.type
            type == C.TRACK_TYPE_VIDEO
        }
        .flatMap { trackGroup ->
            (0..<trackGroup.length)
                .filter {
                    val isSupported = trackGroup.i(it)
                    isSupported
                }
                .map {
                    val format = trackGroup.getTrackFormat(it)
                    val groupId = trackGroup.mediaTrackGroup.id
                    val trackId = format.j
                    val displayHeight = format.u
                    val originalHeight = format.v
                    val isBad: Boolean = format.y > 50.0f
                    // This takes the key of the first range containing field v. With no matching
                    // range, the resolution falls back to STANDARD.
                    val resolution = ResolutionRangeTable.ranges.value.entries.find {
                        format.v in it.value
                    }?.key ?: QualityResolution.STANDARD
                    QualityTrackInfo(
                        groupId = groupId,
                        trackId = trackId,
                        isBad = isBad,
                        displayHeight = displayHeight,
                        originalHeight = originalHeight,
                        isSavedQuality = false,
                        resolution = resolution,
                    )
                }
        }

    // Heights of zero or below are dropped. distinctBy keeps the first track seen for each height,
    // so duplicates from later groups never reach the sort.
    val orderedList = list
        .filter { it.originalHeight > 0 }
        .distinctBy { it.originalHeight }
        .sortedWith(QualityTrackInfoComparator())
    // An empty list is saved as is, without an auto entry, so nothing is applied afterwards.
    val processedList = if (orderedList.isEmpty()) {
        orderedList
    } else {
        // The auto entry heads the list and takes the first group's id.
        listOf(
            QualityTrackInfo(
                groupId = orderedList.first().groupId,
                trackId = 0,
                isBad = false,
                displayHeight = Int.MAX_VALUE,
                originalHeight = Int.MAX_VALUE,
                isSavedQuality = false,
                resolution = QualityResolution.STANDARD
            )
        ) + orderedList
    }
    trackInfoStore.save(processedList)

    val startedQualityInfo = getStartedQualityTrackInfo(processedList)
        ?: processedList.find { it.isAuto }

    if (startedQualityInfo != null) {
        // Applying works on the player, so this leaves the IO context the caller runs it in.
        withContext(Dispatchers.Main) {
            applyStartedQuality(startedQualityInfo)
        }
    }
}
