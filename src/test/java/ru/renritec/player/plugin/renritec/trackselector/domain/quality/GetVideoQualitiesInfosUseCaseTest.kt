/*
 * Builds a Tracks value holding one handled H.264 track group and passes it, with track selection
 * parameters and a null third argument, to GetVideoQualitiesInfosUseCase. Checks that auto comes
 * first, that duplicate and unknown heights are dropped, that heights run from highest down, and
 * that the selected entry follows the video override.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain.quality

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import com.google.common.collect.ImmutableList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetVideoQualitiesInfosUseCaseTest {

    /**
     * Only id, MIME type and height are set; the use case's result here depends on height alone.
     */
    private fun video(id: String, height: Int) = Format.Builder()
        .setId(id)
        .setSampleMimeType(MimeTypes.VIDEO_H264)
        .setHeight(height)
        .build()

    @Test
    fun autoComesFirstThenOneEntryPerKnownHeightHighestFirst() {
        // Heights 720, 1080, 720 and NO_VALUE yield auto, 1080, 720: the repeated 720 appears once
        // and the unknown height is left out.
        val formats = arrayOf(video("0", 720), video("1", 1080), video("2", 720), video("3", Format.NO_VALUE))
        // Adaptive is supported, each track is FORMAT_HANDLED, and none is marked selected.
        val group = Tracks.Group(
            TrackGroup("g", *formats),
            true,
            IntArray(formats.size) { C.FORMAT_HANDLED },
            BooleanArray(formats.size),
        )

        val qualities = GetVideoQualitiesInfosUseCase()(
            Tracks(ImmutableList.of(group)),
            TrackSelectionParameters.DEFAULT,
            null,
        )

        assertEquals(listOf(true, false, false), qualities.map { it.isAuto })
        assertEquals(listOf(1080, 720), qualities.drop(1).map { it.heightPixel })
        // Without overrides the player chooses, so the auto entry is the selected one.
        assertTrue(qualities.first().isTrackSelected)
    }

    @Test
    fun aChosenQualityIsTheSelectedEntryInsteadOfAuto() {
        val formats = arrayOf(video("0", 360), video("1", 720), video("2", 1080))
        val trackGroup = TrackGroup("g", *formats)
        val group = Tracks.Group(trackGroup, true, IntArray(3) { C.FORMAT_HANDLED }, BooleanArray(3))
        // Overrides the video type to track index 1, the 720 format.
        val chosen = TrackSelectionParameters.DEFAULT.buildUpon()
            .setOverrideForType(TrackSelectionOverride(trackGroup, 1)).build()

        val qualities = GetVideoQualitiesInfosUseCase()(Tracks(ImmutableList.of(group)), chosen, null)

        // The list is auto, 1080, 720, 360, so the 720 entry at index 2 is selected and auto is
        // not.
        assertEquals(listOf(false, false, true, false), qualities.map { it.isTrackSelected })
        assertEquals(720, qualities[2].heightPixel)
    }
}
