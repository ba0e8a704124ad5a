/*
 * Builds the track selection parameters for a download from the tracks a media item offers. select
 * splits the supported video, audio and text tracks by type and turns each type into overrides
 * keyed by media track group. It then writes those overrides onto DownloadHelper's default
 * parameters. Audio, and by default video, is narrowed to the top bitrate and height, while every
 * supported text track is kept. Both paths end in toTrackGroupOverrides.
 */
package ru.renritec.player.legacyoffline.impls.selector

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import ru.renritec.player.legacyoffline.core.DownloadTrackSelector
import ru.renritec.player.legacyoffline.core.PlayerDownloadException

/**
 * The context is used only to fetch DownloadHelper's default selector parameters in select.
 */
open class SimpleDownloadTrackSelector(private val applicationContext: Context) : DownloadTrackSelector {

    /**
     * One supported track: its group, its format, and its index inside that group, which is the
     * index an override refers to.
     */
    data class TrackInfo(val group: Tracks.Group, val format: Format, val index: Int)

    @Throws(PlayerDownloadException.TracksForDownloadingNotFoundException::class)
    override suspend fun select(tracks: Tracks): TrackSelectionParameters {
        /**
         * Builds a map from track type to overrides keyed by media track group; a type whose
         * groups hold no supported track ends up with an empty map.
         */
        val grouped = tracks.groups
                .groupBy { it.type }
                .filter { it.key == C.TRACK_TYPE_VIDEO ||
                        it.key == C.TRACK_TYPE_AUDIO ||
                        it.key == C.TRACK_TYPE_TEXT }
                .mapValues { (_, groups) ->
                    groups
                            .flatMapTo(ArrayList()) { group ->
                                (0 until group.length)
                                        .filter { group.isTrackSupported(it) }
                                        .map { index -> TrackInfo(group, group.getTrackFormat(index), index) }
                            }
                }
                .mapValues {
                    when(it.key) {
                        C.TRACK_TYPE_TEXT -> toTrackGroupOverrides(it.value)
                        C.TRACK_TYPE_VIDEO -> toVideoOverrides(it.value)
                        C.TRACK_TYPE_AUDIO -> toMaxQualityOverrides(it.value)
                        else -> throw IllegalStateException("Track type:${it.key} not supported")
                    }
                }

        val builder = DownloadHelper.getDefaultTrackSelectorParameters(applicationContext).buildUpon()
        for ((key, value) in grouped) {
            // A type with no chosen track is disabled, so nothing of it is downloaded; types
            // absent from the media keep their default setting.
            builder.setTrackTypeDisabled(key, value.isEmpty())
            // Drops the default overrides for this type so only the ones chosen here apply.
            builder.clearOverridesOfType(key)
            value.values.forEach {
                builder.addOverride(it)
            }
        }

        return builder.build()
    }

    /**
     * Returns true as soon as any video group exists, whether or not its tracks are supported.
     */
    override fun willHaveContent(tracks: Tracks): Boolean {
        return tracks.groups
                .any { it.type == C.TRACK_TYPE_VIDEO }
    }

    @Throws(PlayerDownloadException.TracksForDownloadingNotFoundException::class)
    protected open fun toVideoOverrides(list: ArrayList<TrackInfo>): Map<TrackGroup, TrackSelectionOverride> {
        return toMaxQualityOverrides(list)
    }

    protected fun toMaxQualityOverrides(list: ArrayList<TrackInfo>): Map<TrackGroup, TrackSelectionOverride> {
        // Example: formats 500k/720, 1M/720 and 1M/1080 sort by bitrate, then height, so 1M/1080
        // is last. Only tracks with exactly that bitrate and height survive, and if several groups
        // hold one, each group gets its own override.
        return when {
            list.isEmpty() -> emptyMap()
            list.size == 1 -> {
                val selected = list.first()
                listOf(selected)
                        .map { it.group.mediaTrackGroup to TrackSelectionOverride(it.group.mediaTrackGroup, it.index) }
                        .toMap()
            }
            else -> {
                // Keep only the tracks matching the highest bitrate, then height
                val selected = list
                        .map { it.format }
                        .sortedWith(compareBy(Format::bitrate, Format::height))
                        .last()
                        .let { maxFormat ->
                            list.filter { it.format.bitrate == maxFormat.bitrate && it.format.height == maxFormat.height }
                        }
                toTrackGroupOverrides(ArrayList(selected))
            }
        }
    }

    /**
     * Tracks sharing a media track group collapse into one override listing all their indices, so
     * indices 0 and 2 of one group become a single override for [0, 2].
     */
    protected fun toTrackGroupOverrides(list: ArrayList<TrackInfo>): Map<TrackGroup, TrackSelectionOverride> {
        return list
                .groupBy { it.group.mediaTrackGroup }
                .mapValues { entry -> TrackSelectionOverride(entry.key, entry.value.map { it.index }) }
    }

}
