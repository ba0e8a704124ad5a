package ru.renritec.player.plugin.renritec.analytics.mediascope

import android.provider.Settings
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import unnamed.appStartModule
import unnamed.tvServiceExecutorModule

/**
 * The mediascope analytics plugin's service half on the TV playback service: it tells the session's controllers that a
 * video loaded (with its id) and started, and, when the next video replaces it, that it stopped and its session ended.
 */
@RunWith(RobolectricTestRunner::class)
class RenritecPlayerAnalyticsPluginForServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** An HLS video of one second of ADTS audio (43 AAC frames) in the cache dir. */
    private fun item(id: String) = File(context.cacheDir, "hls").run {
        mkdirs()
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        File(this, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(this, "index.m3u8")
        manifest.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"$id",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        ).toMediaItem(id)
    }

    @Test
    fun theServiceReportsAVideosLoadStartAndEnd() {
        startKoin {
            androidContext(context)
            modules(appStartModule, getTvPlayerWatermarkerModule("key", 1L), tvServiceExecutorModule(context))
        }
        // The TV service's own setup installs the service half CommonPlayerAnalyticsPlugin hands it.
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = {})
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        val events = mutableListOf<String>()
        // (the service's other plugins send their own commands too: only the analytics' are kept)
        player.customSessionCommands.filter { it.customAction.endsWith("_event_analytics") }.onEach { command ->
            val extras = command.customExtras
            events += command.customAction.removeSuffix("_event_analytics") +
                (extras.getString("video_id_arg_analytics")?.let { " $it" } ?: "") +
                (if (extras.containsKey("watched_till_end_arg_analytics")) " " + extras.getBoolean("watched_till_end_arg_analytics") else "")
        }.launchIn(scope)

        player.setMediaItem(item("a"))
        player.prepare()
        // (the load is resolved off the main thread, so playing before it arrives may report the start first)
        idleUntil { "video_loaded a" in events }
        player.play()
        idleUntil { player.playbackState == Player.STATE_ENDED || player.playerError != null }
        assertEquals(null, player.playerError)
        player.setMediaItem(item("b"))
        idleUntil { "video_loaded b" in events }

        // (the first commit's session resolver reports the stop twice when a video is replaced: stopped, then ended)
        assertEquals(
            listOf("video_loaded a", "video_started", "video_stopped false", "video_session_ended", "video_loaded b"),
            events.distinct(),
        )
        player.release()
        scope.cancel()
        service.destroy()
    }
}
