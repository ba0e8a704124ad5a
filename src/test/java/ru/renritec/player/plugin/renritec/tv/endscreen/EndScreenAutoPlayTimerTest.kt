/*
 * Plays two short local HLS audio items on a player built by TvPlayerProvider with the end-screen
 * plugin, reaches the end screen, and drives its autoplay countdown through the client plugin.
 * Koin starts from the app modules. The plugin gets an AutoplayManager whose flag starts true and
 * a SubmenuManager on the test scope. The playback service is created and bound before the
 * provider is built. After the first item ends, the test pauses the countdown and checks that it
 * holds, then resumes it and waits for the second item to be current and playing with the end
 * screen gone.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen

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
import kotlinx.coroutines.flow.MutableStateFlow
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
 * Autoplay on the TV end screen: with autoplay on and a next item, the end screen's 5-second countdown
 * (the coroutine timer of `createAutoPlayTimer`) holds while paused and, once run out, plays the next video.
 */
@RunWith(RobolectricTestRunner::class)
class EndScreenAutoPlayTimerTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Only Koin is cleared here; the service is destroyed at the end of the test itself.
        stopKoin()
    }

    /**
     * The timeout is adjustable per call. With a condition of { false } it simply pumps the looper
     * for timeoutMs of wall time.
     */
    private fun idleUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** Two HLS videos of one second of ADTS audio in the cache dir. */
    private fun options(id: String) = File(context.cacheDir, "hls-$id").run {
        // Each id gets its own directory, so the two items don't share files.
        mkdirs()
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // The segment is the 13-byte frame repeated 43 times, 559 bytes in all.
        File(this, "seg0.aac").writeBytes(ByteArray(frame.size * 43) { frame[it % frame.size] })
        // A single-segment playlist that ends with #EXT-X-ENDLIST, so the first item can play to
        // its end and bring up the end screen.
        val manifest = File(this, "index.m3u8").apply { writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n") }
        // Returns a MediaItem (through toMediaItem) rather than the PlayOptions.
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"$id",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Episode $id",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        ).toMediaItem(id)
    }

    @Test
    fun theCountdownHoldsWhilePausedAndPlaysTheNextVideoWhenItRunsOut() {
        startKoin {
            androidContext(context)
            modules(appStartModule, getTvPlayerWatermarkerModule("key", 1L), tvServiceExecutorModule(context))
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Autoplay starts on and nothing in the test turns it off; the setter writes the same flow
        // the getter reads.
        val autoplayOn = object : AutoplayManager {
            override val isAutoplayEnabledAsStateFlow = MutableStateFlow(true)
            override fun isAutoplayEnabled() = isAutoplayEnabledAsStateFlow.value
            override fun setAutoplayEnabled(isEnabled: Boolean) { isAutoplayEnabledAsStateFlow.value = isEnabled }
        }
        val plugin = VideoEndScreenPlugin(autoplayOn, SubmenuManager(scope))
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
        val endScreen = player.plugins.filterIsInstance<VideoEndScreenClientPlugin>().single()

        // Two items, so the end screen of the first has a next video to count down to.
        player.setMediaItems(listOf(options("v1"), options("v2")))
        player.prepare()
        idleUntil { player.playbackState == Player.STATE_READY }
        // The end screen is enabled once the player is ready and before play starts.
        endScreen.sendEndScreenEnabledCommand()
        ShadowLooper.idleMainLooper()
        player.play()
        // Also stops on a player error, so a failed load doesn't wait the full 30 s; the assertion
        // below then fails.
        idleUntil { endScreen.isEndScreenVisible.value || player.playerError != null }
        assertTrue(endScreen.isEndScreenVisible.value)
        // The countdown starts at 5 seconds.
        assertEquals(5L, endScreen.autoPlayProgress.value)

        // paused (as during an ad), the countdown keeps its remaining seconds and the next video waits
        endScreen.pauseAutoPlay()
        val held = endScreen.autoPlayProgress.value
        // A full second of looper time during which a running countdown would have moved.
        idleUntil(1_000) { false }
        assertEquals(held, endScreen.autoPlayProgress.value)
        // Still on the first item: the paused countdown must not have started the next one.
        assertEquals(0, player.currentMediaItemIndex)

        // resumed, it counts down to zero and then plays the next video
        endScreen.resumeAutoPlay()
        // Up to 3 s for the resumed countdown to drop below the held value.
        idleUntil(3_000) { endScreen.autoPlayProgress.value < held }
        assertTrue(endScreen.autoPlayProgress.value < held)
        // Up to 10 s for the countdown to reach zero and switch to item 1 with playback running.
        idleUntil(10_000) { player.currentMediaItemIndex == 1 && player.isPlaying }
        assertEquals(1, player.currentMediaItemIndex)
        assertTrue(player.isPlaying)
        assertFalse(endScreen.isEndScreenVisible.value)
        // Release the player, cancel the scope its plugins run on, then destroy the service.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
