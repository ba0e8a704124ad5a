/*
 * Builds the list of video qualities to offer for selection: an auto entry first, then one entry
 * per distinct known height, highest first. Selection state comes from the track selection
 * overrides for the video type. Each track is marked through isTrackSelected on those overrides,
 * and the auto entry is marked when no listed quality is selected under an override. The auto
 * entry carries the height of the given video size, or the unknown height when none is given.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain.quality

import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQualityWithTrackInfo
import ru.renritec.player.plugin.renritec.trackselector.utils.getTrackGroupsOverrides
import ru.renritec.player.plugin.renritec.trackselector.utils.hasOverrides
import ru.renritec.player.plugin.renritec.trackselector.utils.hasPlayerTracks
import ru.renritec.player.plugin.renritec.trackselector.utils.is60Fps
import ru.renritec.player.plugin.renritec.trackselector.utils.isTrackSelected

internal class GetVideoQualitiesInfosUseCase : (
    Tracks,
    TrackSelectionParameters,
    VideoSize?,
) -> List<VideoQualityWithTrackInfo> {

    override fun invoke(
        tracks: Tracks,
        trackSelectionParameters: TrackSelectionParameters,
        videoSize: VideoSize?,
    ): List<VideoQualityWithTrackInfo> {
        val trackType = PlayerTrack.Type.Video
        // Without video tracks no auto entry is produced either, and the result is empty.
        if (!tracks.hasPlayerTracks(trackType)) return emptyList()
        val trackGroupsOverrides =
            tracks.getTrackGroupsOverrides(trackType, trackSelectionParameters)
        // Computed once and passed to isTrackSelected for every track.
        val hasOverrides = trackGroupsOverrides.hasOverrides()

        @Suppress("UnnecessaryVariable") val videoGroups = tracks.groups
            .filter { it.type == trackType.media3Type }
        // получаем список поддерживаемых качеств с координатами в группе
        val availableQualities = videoGroups.flatMap { group ->
            (0 until group.length)
                .filter { group.isTrackSupported(it) }
                .map { trackIndex ->
                    with(group.getTrackFormat(trackIndex)) {
                        VideoQualityWithTrackInfo(
                            isAuto = false,
                            is60fps = is60Fps(),
                            bitrateBits = bitrate,
                            widthPixel = width,
                            heightPixel = height,
                            trackIndex = trackIndex,
                            mediaGroupId = group.mediaTrackGroup.id,
                            isTrackSelected = trackGroupsOverrides.isTrackSelected(
                                group = group,
                                trackIndex = trackIndex,
                                hasOverrides = hasOverrides,
                            ),
                        )
                    }
                }
        }

        // Takes the first selected track in group and track order; if several are marked, only
        // this one is moved to the front.
        val selectedQuality = availableQualities.firstOrNull { it.isTrackSelected }
        // выбранное качество ставим первым, чтобы при удалении дубликатов по высоте осталось именно оно
        val qualities = listOfNotNull(selectedQuality) + availableQualities
        // distinctBy keeps the first entry per height, so two 720 tracks with the second selected
        // leave the selected one; null heights also collapse to one entry before the filter drops
        // them.
        val availableQualitiesWithoutChangeDuplicates = qualities
            .distinctBy { it.heightPixel }
            .filter { (it.heightPixel ?: 0) > 0 } // фильтруем неизвестные качества
            .sortedByDescending { it.heightPixel }

        return listOf(
            VideoQualityWithTrackInfo(
                isAuto = true,
                heightPixel = videoSize?.height ?: VideoSize.UNKNOWN.height,
                isTrackSelected = !(hasOverrides && availableQualitiesWithoutChangeDuplicates.any { it.isTrackSelected }),
            )
        ) + availableQualitiesWithoutChangeDuplicates
    }
}
