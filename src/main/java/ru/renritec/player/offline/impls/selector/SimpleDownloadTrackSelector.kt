/*
 * Builds download track selection parameters from the tracks that DownloadHelper exposes. Text,
 * audio, image and video groups are reduced to their supported tracks, each type goes through an
 * overridable select hook, and the results become per-group overrides on top of DownloadHelper's
 * default parameters. Video is chosen last and sees the tracks already picked for the other three
 * types. By default the hooks keep all text, image and audio tracks and at most one video track.
 * Reading context before initialize throws, because of the notNull delegate.
 */
package ru.renritec.player.offline.impls.selector

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.offline.DownloadHelper
import kotlin.comparisons.compareBy
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.offline.core.DownloadTrackSelector
import ru.renritec.player.offline.utils.calculateSizeByFixedBitrate
import ru.renritec.player.offline.utils.getFixedBitrate
import ru.renritec.player.offline.utils.smallestHeightPx

open class SimpleDownloadTrackSelector : DownloadTrackSelector {

    var context: Context by Delegates.notNull()

    override fun initialize(applicationContext: Context) {
        context = applicationContext
    }

    override suspend fun select(
        tracks: Tracks,
        videoId: String,
        additionalData: Any?,
        hlsAudioBitrate: Int,
        contentDurationMs: Long,
    ): TrackSelectionParameters = withContext(Dispatchers.IO) {
        // Keeps only the four types handled below, so groups of any other type are never
        // overridden or disabled here.
        val groups = tracks.groups.groupBy { it.type }.filterKeys {
            it == C.TRACK_TYPE_TEXT ||
                it == C.TRACK_TYPE_AUDIO ||
                it == C.TRACK_TYPE_IMAGE ||
                it == C.TRACK_TYPE_VIDEO
        }
        // Only tracks the group reports as supported reach the select hooks.
        val supportedTracks = groups.mapValues {
            it.value.flatMap {
                it.toSupportedTracks(contentDurationMs, hlsAudioBitrate)
            }
        }
        val textTracks = selectTextTracks(
            videoId = videoId,
            textTracks = supportedTracks[C.TRACK_TYPE_TEXT] ?: emptyList(),
            additionalData = additionalData,
        )
        val imageTracks = selectImageTracks(
            videoId = videoId,
            imageTracks = supportedTracks[C.TRACK_TYPE_IMAGE] ?: emptyList(),
            additionalData = additionalData,
        )
        val audioTracks = selectAudioTracks(
            videoId = videoId,
            audioTracks = supportedTracks[C.TRACK_TYPE_AUDIO] ?: emptyList(),
            additionalData = additionalData,
        )
        // Gets the concatenated text, image and audio results, so a subclass can make its video
        // choice depend on them.
        val videoTracks = selectVideoTracks(
            videoId = videoId,
            videoTracks = supportedTracks[C.TRACK_TYPE_VIDEO] ?: emptyList(),
            additionalData = additionalData,
            otherSelectedTracks = textTracks + imageTracks + audioTracks,
        )

        val trackSelectionOverrides = mapOf(
            C.TRACK_TYPE_TEXT to textTracks.toTrackSelectionOverride(),
            C.TRACK_TYPE_IMAGE to imageTracks.toTrackSelectionOverride(),
            C.TRACK_TYPE_AUDIO to audioTracks.toTrackSelectionOverride(),
            C.TRACK_TYPE_VIDEO to videoTracks.toTrackSelectionOverride(),
        )

        val paramsBuilder = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS
            .buildUpon()
        trackSelectionOverrides.forEach {
            val trackType = it.key
            val overrides = it.value
            // A type with nothing selected is disabled, so none of its tracks are downloaded.
            paramsBuilder.setTrackTypeDisabled(trackType, overrides.isEmpty())
            // Overrides of this type are cleared before adding, so only the overrides built here
            // remain for it.
            paramsBuilder.clearOverridesOfType(trackType)
            overrides.values.forEach {
                paramsBuilder.addOverride(it)
            }
        }

        paramsBuilder.build()
    }

    /**
     * Вернет true, если загрузка оставляет хоть какой-то контент
     */
    override fun willHaveContent(tracks: Tracks): Boolean {
        // True as soon as any video group exists, whether or not its tracks are supported or
        // selected.
        return tracks.groups.any {
            it.type == C.TRACK_TYPE_VIDEO
        }
    }

    open suspend fun selectTextTracks(
        videoId: String,
        textTracks: List<SupportedTrack>,
        additionalData: Any?,
    ): List<SupportedTrack> {
        return textTracks
    }

    open suspend fun selectImageTracks(
        videoId: String,
        imageTracks: List<SupportedTrack>,
        additionalData: Any?,
    ): List<SupportedTrack> {
        return imageTracks
    }

    open suspend fun selectAudioTracks(
        videoId: String,
        audioTracks: List<SupportedTrack>,
        additionalData: Any?,
    ): List<SupportedTrack> {
        return audioTracks
    }

    open suspend fun selectVideoTracks(
        videoId: String,
        videoTracks: List<SupportedTrack>,
        additionalData: Any?,
        otherSelectedTracks: List<SupportedTrack>,
    ): List<SupportedTrack> {
        return videoTracks.getMaxVideoQualityTracks()
    }

    /**
     * Returns at most one track. Sorting is ascending by bitrate, then by smallestHeightPx, and
     * last takes the maximum. For example, with bitrates 800000 and 1200000 the 1200000 track
     * wins, and with equal bitrates the larger smallestHeightPx wins.
     */
    fun List<SupportedTrack>.getMaxVideoQualityTracks(): List<SupportedTrack> {
        return when {
            isEmpty() -> emptyList()
            size == 1 -> this
            else -> sortedWith(compareBy(SupportedTrack::bitrate, SupportedTrack::smallestHeightPx)).last().asList()
        }
    }

    fun Tracks.Group.toSupportedTracks(
        durationMs: Long,
        hlsAudioBitrate: Int,
    ): List<SupportedTrack> {
        // Walks indices 0 until length and builds a SupportedTrack only where isTrackSupported
        // holds.
        return (0 until this.length).asSequence().filter {
            this.isTrackSupported(it)
        }.map {
            SupportedTrack(
                group = this,
                index = it,
                format = getTrackFormat(it),
                durationMs = durationMs,
                hlsAudioBitrate = hlsAudioBitrate,
            )
        }.toList()
    }

    /**
     * Tracks sharing a media track group merge into one override listing all their indices. An
     * empty list gives an empty map, which select treats as a disabled type.
     */
    fun List<SupportedTrack>.toTrackSelectionOverride(): Map<TrackGroup, TrackSelectionOverride> {
        return groupBy { it.group.mediaTrackGroup }.mapValues { entry ->
            TrackSelectionOverride(entry.key, entry.value.map { it.index })
        }
    }

    /**
     * Holds one supported track together with the inputs needed to derive its bitrate, byte size
     * and height.
     */
    data class SupportedTrack(
        val group: Tracks.Group,
        val index: Int,
        val format: Format,
        val durationMs: Long,
        val hlsAudioBitrate: Int,
    ) {
        /**
         * These derived values are computed once, when the track is constructed.
         */
        val bitrate = format.getFixedBitrate(hlsAudioBitrate)
        val contentBytes = format.calculateSizeByFixedBitrate(
            contentDurationMs = durationMs,
            hlsAudioBitrate = hlsAudioBitrate,
        )
        val smallestHeightPx = format.smallestHeightPx()

        fun asList(): List<SupportedTrack> = listOf(this)
    }
}
