package ru.renritec.player.plugin.renritec.tv.endscreen

import android.provider.Settings
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.tv.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import unnamed.appStartModule
import unnamed.tvServiceExecutorModule

/**
 * The TV end-screen plugin with both halves: the TV playback service hosts its service half, to which the client half
 * announces the end screen for each new item; the service then pauses the player at the item's end and tells the
 * client, which shows the end screen.
 */
@RunWith(RobolectricTestRunner::class)
class VideoEndScreenPluginTest {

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

    @Test
    fun theServicePausesAtTheVideosEndAndTheClientShowsTheEndScreen() {
        startKoin {
            androidContext(context)
            modules(appStartModule, getTvPlayerWatermarkerModule("key", 1L), tvServiceExecutorModule(context))
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val autoplayOff = object : AutoplayManager {
            override val isAutoplayEnabledAsStateFlow = MutableStateFlow(false)
            override fun isAutoplayEnabled() = isAutoplayEnabledAsStateFlow.value
            override fun setAutoplayEnabled(isEnabled: Boolean) { isAutoplayEnabledAsStateFlow.value = isEnabled }
        }
        val plugin = VideoEndScreenPlugin(autoplayOff, SubmenuManager(scope))

        // the service's own setup hosts the plugin's service half; the client installs its client half
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val provider = TvPlayerProvider(context, providerScope = scope, builder = { addPlugin(plugin) })
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        val clientPlugin = player.plugins.filterIsInstance<VideoEndScreenClientPlugin>().single()

        player.setMediaItem(options().toMediaItem("abc"))
        player.prepare()
        // Media3 hands a controller's custom commands over at once and its player commands at the end of the looper
        // message, so the announcement of the new item reached the service before the item: once the service holds
        // it, the client announces again, as it does on each new item
        idleUntil { service.get().player.mediaItemCount == 1 }
        clientPlugin.sendEndScreenEnabledCommand()
        player.play()
        idleUntil { clientPlugin.isEndScreenVisible.value || player.playerError != null }

        assertEquals(null, player.playerError)
        assertTrue(clientPlugin.isEndScreenVisible.value)
        // the service paused the player at the item's end
        idleUntil { !player.playWhenReady }
        assertFalse(player.playWhenReady)
        player.release()
        scope.cancel()
        service.destroy()
    }
}
