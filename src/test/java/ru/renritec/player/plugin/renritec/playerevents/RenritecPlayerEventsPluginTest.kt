/*
 * Runs one Robolectric test of the player events plugin against a real TV playback service. Koin
 * is started with the app, watermarker and TV executor modules, the service is created and its
 * binder registered with the application context, and a client player is built through
 * TvPlayerProvider with the Koin-provided plugin added. Collectors on a main-dispatcher scope
 * record the holder's events and playerEvents while a one-segment local HLS file plays. The test
 * pumps the main looper until the watched-till-end event, the ended state and the playing-false
 * event appear. Koin is started before the service is created and is stopped in tearDown.
 */
package ru.renritec.player.plugin.renritec.playerevents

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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.media3.common.Player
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
 * The player events plugin on the TV playback service, which hosts its service half: a video played to its end gives
 * the events holder the video-watched-till-end event, and its playback (playing, then not) reaches the holder's
 * playerEvents, which the options analytics read.
 */
@RunWith(RobolectricTestRunner::class)
class RenritecPlayerEventsPluginTest {

    /**
     * The Robolectric application, used as the Context for Koin, the service binding, secure
     * settings and the cache directory.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin's context is global, and startKoin throws if one is already running, so each test
        // must stop it for the next test to start its own.
        stopKoin()
    }

    /**
     * Pumps the main looper in 10 ms slices until the condition holds or 30 s pass. It returns
     * silently on timeout, so the asserts that follow are what report a failure. The 1 ms sleep
     * leaves time to background threads such as the player's loader between slices.
     */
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
        // The same header and payload bytes are appended 43 times into one segment file. Their
        // values are taken as given.
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        // The fold starts from an empty array and adds header plus payload (7 + 6 = 13 bytes) on
        // each repeat, giving 43 × 13 = 559 bytes.
        File(this, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(this, "index.m3u8")
        // One 1.0 s segment and EXT-X-ENDLIST make the stream finite, so playback can reach
        // STATE_ENDED.
        manifest.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
        // The m3u8 field of video_balancer is set to the manifest's file URI, so the player reads
        // the local files. ignoreUnknownKeys lets the decoder skip fields the serializer has no
        // use for. The decoded value is what options() returns.
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        )
    }

    @Test
    fun aVideoPlayedToItsEndGivesTheWatchedTillEndEvent() {
        // startKoin returns the KoinApplication, and its koin container is used for the get calls
        // below.
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, getTvPlayerWatermarkerModule("key", 1L), tvServiceExecutorModule(context))
        }.koin
        // The start's plugin and holder: the TV service's own setup installs the plugin's service half.
        val holder = koin.get<RenritecPlayerEventsHolder>()
        val plugin = koin.get<RenritecPlayerEventsPlugin>()
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        // create() runs the service's onCreate, which performs the service-side setup before any
        // client binds.
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Registers the binder from onBind for this component, so a later bindService to it
        // connects in-process to this service instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // SupervisorJob keeps one failed child from cancelling the others. Dispatchers.Main runs
        // on the Robolectric main looper, so these collectors only advance while the looper is
        // pumped.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val events = mutableListOf<RenritecPlayerEvent>()
        // Both collectors are launched before the player is built, so events emitted from then on
        // are recorded.
        holder.events.onEach { events += it }.launchIn(scope)
        val playerEvents = mutableListOf<PlayerEvent>()
        holder.playerEvents.onEach { playerEvents += it }.launchIn(scope)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = { addPlugin(plugin) })
        // Waits until the provider leaves Initializing. The !! on the next line throws if the
        // state reached then has no player, for example after a timeout.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!

        // The id passed to toMediaItem matches the video_id in the decoded options.
        player.setMediaItem(options().toMediaItem("abc"))
        player.prepare()
        player.play()
        // Also stops on a player error, so a failed load ends the wait early and the next assert
        // reports it.
        idleUntil { RenritecPlayerEvent.VideoWatchedTillEnd in events || player.playerError != null }

        assertEquals(null, player.playerError)
        assertTrue(RenritecPlayerEvent.VideoWatchedTillEnd in events)
        idleUntil { player.playbackState == Player.STATE_ENDED }
        assertEquals(Player.STATE_ENDED, player.playbackState)
        idleUntil { PlayerEvent.PlayingChanged(false) in playerEvents }
        // filterIsInstance drops other PlayerEvent kinds. Only PlayingChanged is compared, and it
        // must be exactly true then false. An extra pause and resume would fail.
        assertEquals(
            listOf(PlayerEvent.PlayingChanged(true), PlayerEvent.PlayingChanged(false)),
            playerEvents.filterIsInstance<PlayerEvent.PlayingChanged>(),
        )
        // The player is released first, then the scope is cancelled to end the collectors, then
        // the service is destroyed.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
