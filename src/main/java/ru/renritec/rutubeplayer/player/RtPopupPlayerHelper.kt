/*
 * Builds the speed, quality and subtitle menus for RtPlayer from fixed speed lists, ExoPlayer's
 * mapped track info and HLS text track groups. Each builder puts a default entry first (normal
 * speed, AUTO quality, subtitles off) and marks the selection from the player's last selected
 * speed, quality or subtitle.
 */
package ru.renritec.rutubeplayer.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.common.collect.ImmutableList
import kotlin.math.abs
import ru.renritec.rutubeapi.network.request.options.RtVideoCaptions
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.tv.feature.legacyplayer.source.RtBaseManifestWrapper

/**
 * Возвращает [RtSpeedInfo] с доступными скоростями видео.
 *
 * @return текущий [RtSpeedInfo] со скоростями и выбранной скоростью.
 */
internal fun RtPlayer.getAvailableSpeeds(
    chromeCastIsConnected: Boolean,
): RtSpeedInfo {
    val availableSpeeds = mutableListOf<RtVideoSpeed>()
    // Non-normal speeds get index 20000 + i; with Chromecast 0.25 is dropped, so starting at 2
    // keeps each speed on the same index in both lists, e.g. 0.5 is 20002 and 2.0 is 20007 either
    // way.
    var i: Int // начальное смещение индекса нестандартных скоростей

    val tempDoubleSpeeds = if (chromeCastIsConnected) {
        i = 2
        listOf(0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0)
    } else {
        i = 1
        listOf(0.25, 0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0)
    }

    tempDoubleSpeeds.forEach {
        val speed = it
        // 1.0 maps to the shared NORMAL entry and does not advance i.
        if (speed == 1.0) {
            availableSpeeds.add(RtVideoSpeed.NORMAL)
        } else {
            availableSpeeds.add(RtVideoSpeed(speed, 20000 + i++, false))
        }
    }

    return RtSpeedInfo(
        availableSpeeds,
        getLastSelectedVideoSpeed().index,
    )
}

/**
 * Возвращает [RtQualitiesInfo] с доступными качествами видео.
 *
 * @return текущий [RtQualitiesInfo] с качествами и выбранным качеством.
 */
fun RtPlayer.getAvailableQualities(
    trackSelection: MappingTrackSelector.MappedTrackInfo,
    sourceWrapper: RtBaseManifestWrapper?,
): RtQualitiesInfo? {
    val availableQualities = mutableListOf<RtVideoQuality>()
    // AUTO always comes first, so the list is never empty even with no video tracks.
    availableQualities.add(RtVideoQuality.AUTO)

    // Stays -1 when the last selected quality is auto or no video track exists.
    var selectedIndex = -1

    // Для поиска наиболее близкого качества к выбранному
    var lastDiff = Int.MAX_VALUE
    // Counts only video formats with a non-zero bitrate across all renderers and groups; it is the
    // index passed to sourceWrapper for height and width.
    var qualityIndex = 0
    for (rendererIndex in 0 until trackSelection.rendererCount) {
        val trackGroup = trackSelection.getTrackGroups(rendererIndex)
        for (groupIndex in 0 until trackGroup.length) {
            for (trackIndex in 0 until trackGroup[groupIndex].length) {
                val format = trackGroup[groupIndex].getFormat(trackIndex)
                if (format.bitrate != 0 && format.sampleMimeType?.startsWith(
                        "video",
                    ) == true
                ) {
                    val diff = abs(getLastSelectedVideoQuality().bitrate - format.bitrate)
                    // Strict < keeps the first of equally close tracks; e.g. last bitrate 1500000
                    // with tracks 800000, 2000000, 1200000 gives diffs 700000, 500000, 300000 and
                    // selects index 2.
                    if (!getLastSelectedVideoQuality().auto && diff < lastDiff) {
                        // Запоминаем наиболее близкое к выбранному качество
                        lastDiff = diff
                        selectedIndex = qualityIndex
                    }

                    availableQualities.add(
                        RtVideoQuality(
                            bitrate = format.bitrate,
                            heightPixel = sourceWrapper?.getQualityOf(qualityIndex),
                            widthPixel = sourceWrapper?.getWidthOf(qualityIndex),
                            index = qualityIndex,
                            auto = false,
                            frameRate = format.frameRate,
                        ),
                    )
                    qualityIndex++
                }
            }
        }
    }

    // selectedIndex is a qualityIndex value, not a position in this list, which distinct() and
    // sorted() may reorder.
    return RtQualitiesInfo(availableQualities.distinct().sorted(), selectedIndex)
}

/**
 * Возвращает [RtSubsInfo] с доступными сабами видео.
 *
 * @param captions предзагруженные актуальные сабы с сервера
 * @param tracks предзагруженные актуальные треки с hls
 *
 * @return  текущий [RtSubsInfo] с сабами и выбранным саба.
 */
fun RtPlayer.getSubs(
    captions: List<RtVideoCaptions>,
    tracks: ImmutableList<Tracks.Group>?,
): RtSubsInfo {
    val subtitles = mutableListOf<RtVideoSub>()
    subtitles.add(RtVideoSub.subtitlesOff)
    (tracks?.filter {
        it.type == C.TRACK_TYPE_TEXT
    }?.takeIf { it.isNotEmpty() } ?: emptyList())
        .forEach { group ->
            for (i in 0 until group.length) {
                // Unsupported tracks and tracks whose format id is not an integer are skipped; the
                // integer id is matched against captions by subId.
                if (group.isTrackSupported(i)) {
                    val format = group.getTrackFormat(i)
                    format.id?.toIntOrNull()?.let { subId ->
                        val subLang = format.label.toString()
                        val subUrl = captions.firstOrNull { it.subId == subId }?.file.toString()
                        val isAutoGenerated = captions.firstOrNull { it.subId == subId }?.isAutogenerated ?: false
                        val languageId = format.language.toString()
                        // A group whose id has no integer before any colon yields no entry; i is
                        // the track's position inside its group.
                        val subIdInMeta = group.getMediaTrackIdWithoutGroupIndex().toIntOrNull()
                        if (subIdInMeta != null) {
                            subtitles.add(RtVideoSub(subLang, subUrl, isAutoGenerated, languageId, i, subIdInMeta))
                        }
                    }
                }
            }
        }
    // The selection is given by the last selected subtitle's language title rather than an index.
    return RtSubsInfo(subtitles, lastSelectedVideoSubtitle.langTitle)
}

/**
 * В трек группе группы это {idWithGroupIndex}:{index}:{rendition.Data[i]}
 *
 * но {rendition.Data[i]} не всегда это индекс среди всех доступных текстовых дорожек,
 * это индекс среди ВСЕХ дорожек
 * так что {idWithGroupIndex}:{index}
 */
fun Tracks.Group.getMediaTrackIdWithoutGroupIndex(): String =
    mediaTrackGroup.id.let {
        // For example, an id of 3:0:5 gives 3, and an id with no colon is returned whole.
        if (it.contains(":")) {
            it.substringBefore(":")
        } else {
            it
        }
    }
