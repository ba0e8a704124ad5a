package ru.renritec.player.mediasession

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.plugins.keepscreenwhenplaying.core.ProcessKeepScreenManager
import ru.renritec.player.plugins.keepscreenwhenplaying.mediasession.KeepScreenWhenPlayingPlugin
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

@RunWith(RobolectricTestRunner::class)
class MediaSessionPlayerTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun idleUntil(ms: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** An HLS video of one second of ADTS audio (43 AAC frames) in the cache dir. */
    private fun options() = File(context.cacheDir, "hls").run {
        mkdirs()
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        File(this, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(this, "index.m3u8")
        manifest.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        )
    }

    /** Starts the app's playback service and builds a player connected to it. */
    private fun connect(
        configure: MediaSessionPlayerBuilder.() -> Unit = {},
    ): Pair<ServiceController<RenritecPlaybackService>, MediaSessionPlayer> {
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        var player: MediaSessionPlayer? = null
        CoroutineScope(Dispatchers.Main).launch {
            player = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).apply(configure).build()
        }
        idleUntil { player != null }
        return service to player!!
    }

    @Test
    fun thePlayerOfTheBuilderPlaysTheItemsOfItsOwnPlayingSessionOnly() {
        val (service, mediaSessionPlayer) = connect()
        val sessionPlayer = service.get().player!!

        mediaSessionPlayer.startPlayingSession()
        val sessionId = mediaSessionPlayer.getCurrentSessionId()!!
        idleUntil(500) { false }
        mediaSessionPlayer.setMediaItem(options().toMediaItem("abc", listOf("PLAYING_SESSION_ID_KEY" to "old")))
        idleUntil(1_000) { false }
        assertEquals(0, sessionPlayer.mediaItemCount)

        mediaSessionPlayer.setMediaItem(options().toMediaItem("abc", listOf("PLAYING_SESSION_ID_KEY" to sessionId)))
        mediaSessionPlayer.prepare()
        mediaSessionPlayer.play()
        idleUntil { mediaSessionPlayer.playbackState == Player.STATE_ENDED || mediaSessionPlayer.playerError != null }
        assertEquals(null, mediaSessionPlayer.playerError)
        assertEquals(Player.STATE_ENDED, mediaSessionPlayer.playbackState)
        assertEquals("Title", mediaSessionPlayer.mediaMetadata.title.toString())
        mediaSessionPlayer.release()
        service.destroy()
    }

    @Test
    fun theScreenIsKeptOnWhileTheVideoPlaysAndMaySleepAtItsEnd() {
        // As the startup initializer declared in the manifest does (androidx.startup keeps its instance
        // process-wide, bound to the first test's application).
        ProcessKeepScreenManager.initialize(context)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        activity.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity.setup()
        val (service, player) = connect { addPlugin(KeepScreenWhenPlayingPlugin) }
        fun keptOn() = activity.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

        player.setMediaItem(options().toMediaItem("abc"))
        player.prepare()
        player.play()
        idleUntil { keptOn() }
        assertTrue(keptOn())
        idleUntil { player.playbackState == Player.STATE_ENDED && !keptOn() }
        assertFalse(keptOn())
        player.release()
        service.destroy()
    }
}
