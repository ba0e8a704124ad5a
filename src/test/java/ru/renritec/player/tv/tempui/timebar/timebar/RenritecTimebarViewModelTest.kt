/*
 * Checks the timebar view model against a real media session player built for the main playback
 * service with the events, live and locker plugins. The generated 30 s HLS item has no chapters
 * and no duration field, and the view model is created only once the player reports a duration, so
 * its first state is Normal at position 0. A forward rewind then moves only the view model's
 * progress by its 10 s step while the player stays at 0. Stopping the rewind seeks the player to
 * the scrubbed position. Every wait advances the main looper through idleUntil.
 */
package ru.renritec.player.tv.tempui.timebar.timebar

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.live.RenritecPlayerLivePlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsPlugin
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPlugin

@RunWith(RobolectricTestRunner::class)
class RenritecTimebarViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Same polling as the other tests, with a 20 s wall-clock default; a timeout just falls
     * through to the assertions.
     */
    private fun idleUntil(ms: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** An HLS video of 30 one-second segments of ADTS audio in the cache dir. */
    private fun options() = File(context.cacheDir, "hls30").run {
        mkdirs()
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        File(this, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(this, "index.m3u8")
        manifest.writeText(
            "#EXTM3U\n#EXT-X-TARGETDURATION:1\n" + "#EXTINF:1.0,\nseg0.aac\n".repeat(30) + "#EXT-X-ENDLIST\n"
        )
        // Empty description and no duration key, so only the player supplies the length.
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        )
    }

    @Test
    fun rewindingScrubsTheTimebarAndStoppingSeeksThePlayerThere() {
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        var player: MediaSessionPlayer? = null
        // The build runs in a Main coroutine, so it completes only while idleUntil advances the
        // looper; player stays null until then.
        CoroutineScope(Dispatchers.Main).launch {
            player = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).apply {
                addPlugin(RenritecPlayerEventsPlugin(RenritecPlayerEventsHolder(), PageLoadIdHolder(0L)))
                addPlugin(RenritecPlayerLivePlugin())
                addPlugin(PlaybackLockerPlugin)
            }.build()
        }
        idleUntil { player != null }
        val mediaSessionPlayer = player!!
        mediaSessionPlayer.setMediaItem(options().toMediaItem("abc"))
        mediaSessionPlayer.prepare()
        // The view model is created after this wait; before it, the player has no content duration
        // to give the bar its maximum.
        idleUntil { mediaSessionPlayer.contentDuration > 0 }

        // The two extra arguments are fixed flows holding false and null for the whole test.
        val viewModel = RenritecTimebarViewModel(mediaSessionPlayer, MutableStateFlow(false), MutableStateFlow(null))
        // onResume is called before the state is read, as a resumed screen would do.
        viewModel.onResume()
        // Once the player knows the duration the state is Normal at the start of the content.
        val state = viewModel.getAndUpdateState() as RenritecTimebarViewModel.TimebarState.Normal
        // The maximum equals the player's content duration, about 30 000 ms for 30 one-second
        // entries.
        assertEquals(mediaSessionPlayer.contentDuration, state.maxProgressMs)
        assertEquals(0L, state.currentProgress)

        // Each rewind tick moves the timebar's own progress by the 10 s step; the player stays put.
        viewModel.startRewinding(isForward = true)
        assertTrue(viewModel.isRewindingRunning.value)
        // The safe cast lets the poll keep going while the state is not Normal instead of
        // throwing.
        idleUntil { (viewModel.timebarState.value as? RenritecTimebarViewModel.TimebarState.Normal)?.currentProgress == 10_000L }
        // The player was never played or seeked, so it is still at 0 while the bar shows 10 s.
        assertEquals(0L, mediaSessionPlayer.currentPosition)

        // Stopping seeks the player to the scrubbed position and leaves the rewinding state.
        viewModel.stopRewinding()
        // Read after stopping, because another tick may have moved the progress beyond 10 000.
        val scrubbed = (viewModel.timebarState.value as RenritecTimebarViewModel.TimebarState.Normal).currentProgress
        // The seek goes through the session and lands asynchronously, so both conditions are
        // polled together.
        idleUntil { !viewModel.isRewindingRunning.value && mediaSessionPlayer.currentPosition == scrubbed }
        assertFalse(viewModel.isRewindingRunning.value)
        assertEquals(scrubbed, mediaSessionPlayer.currentPosition)
        mediaSessionPlayer.release()
        service.destroy()
    }
}
