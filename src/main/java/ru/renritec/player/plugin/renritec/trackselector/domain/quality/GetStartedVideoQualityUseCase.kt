/*
 * Picks the video quality to start playback with, using the last quality kept in the repository
 * and the tracks the player offers now. It returns null when there are no video tracks, and AUTO
 * when the stored quality is auto. Otherwise it collects the supported video tracks of known
 * height, across all video groups, and matches one against the rounded range that holds the stored
 * height. Any failure to match falls back to AUTO.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain.quality

import androidx.media3.common.Tracks
import ru.renritec.multiplatform.shared.video.utils.roundedQualityRanges
import ru.renritec.player.plugin.renritec.trackselector.data.PlayerTrackSelectorRepository
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQualityWithTrackInfo
import ru.renritec.player.plugin.renritec.trackselector.utils.hasPlayerTracks
import ru.renritec.player.plugin.renritec.trackselector.utils.is60Fps

internal class GetStartedVideoQualityUseCase(
    private val repository: PlayerTrackSelectorRepository,
) : (Tracks) -> VideoQuality? {
    override fun invoke(tracks: Tracks): VideoQuality? {
        val trackType = PlayerTrack.Type.Video
        if (!tracks.hasPlayerTracks(trackType)) return null

        val lastExoQuality = repository.lastVideoQuality
        // An auto preference is returned before the tracks are inspected, so it holds even when
        // only one track exists.
        if (lastExoQuality.isAuto) return VideoQuality.AUTO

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
                        )
                    }
                }
        }
            .filter { (it.heightPixel ?: 0) > 0 } // фильтруем неизвестные качества
        // ищем качество из того же округлённого диапазона, что и последнее выбранное
        return if (availableQualities.isEmpty()) {
            // Also reached when every supported track reports a missing or non-positive height.
            VideoQuality.AUTO
        } else if (availableQualities.size == 1) {
            // A single candidate is returned without checking its height against the stored one;
            // for example, a stored 1080 with only a 480 track still yields the 480 track.
            availableQualities.first()
        } else {
            // Ranges are searched in the iteration order of roundedQualityRanges.values, and the
            // first one that contains the stored height is used.
            val roundedQualityRange = roundedQualityRanges.values
                .firstOrNull {
                    lastExoQuality.heightPixel in it
                }
            availableQualities.firstOrNull {
                // With no matching range, IntRange(0, 0) only matches height 0, which the filter
                // above has removed, so the result becomes AUTO; otherwise the first track in
                // group and track order inside the range is chosen.
                it.heightPixel in (roundedQualityRange ?: IntRange(0, 0))
            } ?: VideoQuality.AUTO
        }
    }
}
