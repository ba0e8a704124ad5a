/*
 * Gives SimpleDownloadTrackSelector one handled, adaptive video group of three H.264 formats,
 * listed as 360p, 1080p and 720p. It checks that the parameters' override for that group keeps
 * only index 1, the 4 Mbit/s format, and that willHaveContent reports content.
 */
package ru.renritec.player.offline.impls.selector

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimpleDownloadTrackSelectorTest {

    /**
     * Average and peak bitrate are equal. Width is height × 16 / 9 in integer arithmetic: 360
     * gives 640, 720 gives 1280, 1080 gives 1920.
     */
    private fun video(id: String, bitrate: Int, height: Int) = Format.Builder()
        .setId(id)
        .setSampleMimeType(MimeTypes.VIDEO_H264)
        .setAverageBitrate(bitrate)
        .setPeakBitrate(bitrate)
        .setWidth(height * 16 / 9)
        .setHeight(height)
        .build()

    @Test
    fun downloadsOnlyTheHighestBitrateVideoTrack() = runBlocking {
        // The highest bitrate sits in the middle of the list, so a pick of the first or the last
        // index would fail.
        val group = TrackGroup("video", video("360", 800_000, 360), video("1080", 4_000_000, 1080), video("720", 2_000_000, 720))
        // Each track is marked FORMAT_HANDLED and none is selected (a false BooleanArray); the
        // group is marked adaptive-supported.
        val tracks = Tracks(
            ImmutableList.of(
                Tracks.Group(group, true, IntArray(3) { C.FORMAT_HANDLED }, BooleanArray(3))
            )
        )
        val selector = SimpleDownloadTrackSelector()

        // select is a suspending function, hence runBlocking.
        val parameters = selector.select(tracks, "video-1", null, 128_000, 60_000L)

        // Overrides are keyed by the TrackGroup instance; !! fails the test if the group has no
        // override.
        val override = parameters.overrides[group]!!
        assertEquals(listOf(1), override.trackIndices)
        assertTrue(selector.willHaveContent(tracks))
    }
}
