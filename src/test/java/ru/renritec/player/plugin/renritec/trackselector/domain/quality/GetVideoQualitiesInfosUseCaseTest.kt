package ru.renritec.player.plugin.renritec.trackselector.domain.quality

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GetVideoQualitiesInfosUseCaseTest {

    private fun video(height: Int, bitrate: Int, fps: Float = 25f) = Format.Builder()
        .setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(height * 16 / 9).setHeight(height)
        .setPeakBitrate(bitrate).setFrameRate(fps).build()

    @Test
    fun listsAutoThenDistinctHeightsAndFollowsTheChosenQuality() {
        val group = TrackGroup("hls", video(360, 500_000), video(720, 1_500_000), video(1080, 3_000_000, 60f), video(720, 1_600_000))
        val supported = IntArray(4) { C.FORMAT_HANDLED }
        val tracks = Tracks(listOf(Tracks.Group(group, true, supported, BooleanArray(4))))
        val auto = TrackSelectionParameters.Builder(RuntimeEnvironment.getApplication()).build()

        val qualities = GetVideoQualitiesInfosUseCase()(tracks, auto, null)
        assertEquals(listOf(null, 1080, 720, 360), qualities.map { if (it.isAuto) null else it.heightPixel })
        assertEquals(listOf(true, false, false, false), qualities.map { it.isTrackSelected })
        assertEquals(true, qualities[1].is60Fps)

        // The user picks 720p (the second 720 track): that entry is selected, auto no longer.
        val manual = auto.buildUpon().setOverrideForType(TrackSelectionOverride(group, 3)).build()
        val chosen = GetVideoQualitiesInfosUseCase()(tracks, manual, null)
        assertEquals(listOf(false, false, true, false), chosen.map { it.isTrackSelected })
        assertEquals(1_600_000, chosen[2].bitrate)
    }
}
