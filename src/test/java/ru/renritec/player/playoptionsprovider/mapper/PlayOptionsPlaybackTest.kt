/*
 * Writes a one-segment HLS stream into the cache directory and decodes play options whose
 * video_balancer.m3u8 is that manifest's file URI. It checks that toMediaItem carries the video
 * id, the URI and the title. Then a MergingPlayer with one ExoPlayerTarget plays the item,
 * recording each playback state, until it ends, fails or 20 seconds pass. The test expects no
 * error, a READY state on the way, and ENDED at the finish.
 */
package ru.renritec.player.playoptionsprovider.mapper

import android.net.Uri
import androidx.media3.common.Player
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.targets.impls.ExoPlayerTarget
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

@RunWith(RobolectricTestRunner::class)
class PlayOptionsPlaybackTest {

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames: 43 frames of 1024 samples. */
    private fun adtsSegment(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // len is 7 header bytes plus 6 payload bytes, 13 in all; the header spreads it over bytes
        // 3 to 5.
        val len = 7 + payload.size
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        // 43 frames of 13 bytes each, 559 bytes.
        return ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b }
    }

    @Test
    fun theMergingPlayerPlaysTheHlsManifestOfPlayOptionsToTheEnd() {
        val context = RuntimeEnvironment.getApplication()
        // mkdirs, since the files below need the directory to exist.
        val dir = File(context.cacheDir, "hls").apply { mkdirs() }
        File(dir, "seg0.aac").writeBytes(adtsSegment())
        val manifest = File(dir, "index.m3u8").apply {
            writeText(
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    "#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n",
            )
        }
        // The JSON fields are as given; the manifest's file URI is put in as video_balancer.m3u8.
        val json = """{"id":1,"author":{"id":7,"url":"","name":"Author","avatar_url":""},"is_adult":false,
            "video_id":"abc","description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}"""
        // ignoreUnknownKeys lets JSON fields the serializer does not model pass without error.
        val options = Json { ignoreUnknownKeys = true }.decodeFromString(PlayOptionsSerializer, json)

        val item = options.toMediaItem("abc")
        assertEquals("abc", item.getVideoId())
        // localConfiguration is null for an item with no URI; !! fails the test in that case.
        assertEquals(Uri.fromFile(manifest), item.localConfiguration!!.uri)
        assertEquals("Title", item.mediaMetadata.title.toString())

        val player = MergingPlayer.Builder(context, listOf(ExoPlayerTarget(context))).build()
        val states = mutableListOf<Int>()
        // Records every playback state change, so the test can check that READY came before the
        // end.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) { states += playbackState }
        })
        player.setMediaItem(item)
        player.prepare()
        player.play()
        // The loop stops when playback ends, on a player error, or after 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (player.playbackState != Player.STATE_ENDED && player.playerError == null &&
            System.currentTimeMillis() < deadline
        ) {
            // Player callbacks run on the main looper, so it is idled in 10 ms steps.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
        assertEquals(null, player.playerError)
        // The recorded list is the failure message, showing which states were passed through.
        assertTrue(states.toString(), Player.STATE_READY in states)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        // Releasing the player frees its playback resources before the next test.
        player.release()
    }
}
