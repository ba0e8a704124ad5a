/*
 * Composes the live label over a media session player whose playlist holds a finished HLS item
 * followed by one without an end tag. The label's view model is created through viewModel inside
 * setContent, as the seek controls build it, and captured so the test can read its visibility. The
 * test steps to the next item and back, waiting each time for the label to turn on over the live
 * item and off over the recorded one. The player is built in a Main coroutine, and every wait
 * advances the main looper.
 */
package ru.renritec.player.ui.livelabel.common

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/** The player's live label (built as the seek controls build it) shows on a live stream and not on a recorded video. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.player.ui.livelabel.common.LiveLabelViewModelTest"])
class LiveLabelViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Stops the Koin context after the test so it does not carry into the next one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Polls with a fixed 30 s wall-clock limit, advancing the looper 10 ms a pass; on timeout the
     * assertions that follow fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** An HLS stream of ADTS audio; a live one has no end tag. */
    private fun stream(id: String, live: Boolean): MediaItem = File(context.cacheDir, id).run {
        mkdirs()
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // Fills 13 × 43 = 559 bytes by repeating the frame through index modulo its size.
        File(this, "seg0.aac").writeBytes(ByteArray(frame.size * 43) { frame[it % frame.size] })
        val manifest = File(this, "index.m3u8").apply {
            // Five one-second entries; leaving out the end tag is what makes the second item a
            // live playlist.
            writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n" + "#EXTINF:1.0,\nseg0.aac\n".repeat(5) + if (live) "" else "#EXT-X-ENDLIST\n")
        }
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"$id",
            "description":"","live_streams":{},"thumbnail_url":"","title":"$id",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        ).toMediaItem(id)
    }

    @Test
    fun theLabelShowsOnlyWhileALiveStreamIsCurrent() {
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val scope = CoroutineScope(Dispatchers.Main)
        var built: MediaSessionPlayer? = null
        // Built without plugins, as only the current item's liveness matters here.
        scope.launch { built = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).build() }
        idleUntil { built != null }
        val player = built!!
        // The recorded item is index 0 and current after prepare; the live one is index 1.
        player.setMediaItems(listOf(stream("recorded", live = false), stream("live", live = true)))
        player.prepare()

        var label: LiveLabelViewModel? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Assigned on each composition; the !! on the next line relies on this assignment.
            label = viewModel { LiveLabelViewModel(player) }
            LiveLabel(viewModel = label!!, text = "LIVE")
        }
        // Waits for both the composition and the first item's duration, so the false below
        // reflects a loaded recorded item.
        idleUntil { label != null && player.contentDuration > 0 }
        assertEquals(false, label!!.isLiveLabelVisible.value)

        // Moving to index 1, the live item, should turn the label on.
        player.seekToNextMediaItem()
        idleUntil { label!!.isLiveLabelVisible.value }
        assertEquals(true, label!!.isLiveLabelVisible.value)
        // Back to the recorded item, the label should turn off again.
        player.seekToPreviousMediaItem()
        idleUntil { !label!!.isLiveLabelVisible.value }
        assertEquals(false, label!!.isLiveLabelVisible.value)
        player.release()
        scope.cancel()
        service.destroy()
    }
}
