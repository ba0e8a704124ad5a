/*
 * Composes the animated reset stub over a media session player and reads the stub's view model
 * from the activity. The stub is expected to be visible before any item is set. It should still be
 * visible after an audio-only HLS item has been prepared, played and has run past 500 ms. The
 * player is built in a Main coroutine, and each wait advances the main looper until its condition
 * holds or 30 s of wall time pass.
 */
package ru.renritec.player.ui.loading.nokeepcontentstub

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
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

/**
 * The player's reset stub (as its composable creates it) covers the player while no video is in playback: before
 * anything is loaded and while an item without a video track plays. (The hide on a first rendered video frame needs a
 * video decoder, which the test sandbox does not have.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.player.ui.loading.nokeepcontentstub.NoKeepContentOnPlayerResetStubViewModelTest"])
class NoKeepContentOnPlayerResetStubViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Stops the Koin context after the test so it does not carry into the next one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Same looper polling as the other tests; on timeout it returns and the following assertion
     * reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    @Test
    fun theStubCoversThePlayerWhileNoVideoPlays() {
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val scope = CoroutineScope(Dispatchers.Main)
        var built: MediaSessionPlayer? = null
        // Built without plugins, in a Main coroutine that completes only while the looper is
        // advanced.
        scope.launch { built = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).build() }
        idleUntil { built != null }
        val player = built!!

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AnimatedNoKeepContentOnPlayerResetStub(player = player) }
        // Runs the first composition so the stub's view model exists before it is looked up.
        ShadowLooper.idleMainLooper()
        // Looked up by class in the activity's view model store after the composition has run.
        val stub = ViewModelProvider(activity)[NoKeepContentOnPlayerResetStubViewModel::class.java]
        // Nothing has been loaded yet, so the stub covers the player.
        assertEquals(true, stub.isStubVisible.value)

        // an audio-only video: it plays, and the stub stays over it
        val dir = File(context.cacheDir, "audio").apply { mkdirs() }
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // 13 × 43 = 559 bytes, the frame repeated by index modulo its size.
        File(dir, "seg0.aac").writeBytes(ByteArray(frame.size * 43) { frame[it % frame.size] })
        // Five one-second entries with an end tag, a 5 s finished item that has only an audio
        // track.
        val manifest = File(dir, "index.m3u8").apply { writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n" + "#EXTINF:1.0,\nseg0.aac\n".repeat(5) + "#EXT-X-ENDLIST\n") }
        player.setMediaItem(Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"a1",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Audio",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        ).toMediaItem("a1"))
        player.prepare()
        player.play()
        // Waiting past 500 ms shows that playback really advances, so the check below is made
        // while content is playing.
        idleUntil { player.isPlaying && player.currentPosition > 500 }
        assertEquals(true, player.isPlaying)
        // Still visible, since the item has no video track to render a frame.
        assertEquals(true, stub.isStubVisible.value)
        // The player is released before the scope is cancelled and the service destroyed.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
