/*
 * Starts Koin with the app, watermarker and TV service executor modules, then creates a
 * Robolectric TvPlaybackService and registers its binder, so that TvPlayerProvider's player
 * reaches that service instance. The provider's player is built with PlaybackLockerPlugin. An
 * age-restriction holder is attached to it and driven through a one-second local HLS video marked
 * adult. Progress happens only while idleUntil pumps the main looper, so each step waits on an
 * observable condition rather than on a fixed delay. The one exception is the deliberate
 * 1.5-second wait that shows play() is held back.
 */
package ru.renritec.player.plugin.renritec.stub.utils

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
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPlugin
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import unnamed.appStartModule
import unnamed.tvServiceExecutorModule

/**
 * The age-restriction holder on a player of the TV service (which hosts the playback locker's service half): an
 * adult video raises the age prompt and stays paused through a play; accepting the age clears the prompt and plays it.
 */
@RunWith(RobolectricTestRunner::class)
class AutoResetAgeRestrictionStateHolderTest {

    /**
     * The Robolectric application supplies the cache dir for the media files, the Koin context and
     * the bind-service registration.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Polls the condition, advancing the main looper by 10 ms per round and sleeping 1 ms so the
     * player's own threads can move too. After 30 seconds it returns without failing, and the next
     * assertion reports what was not reached.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** An adult HLS video of one second of ADTS audio (43 AAC frames) in the cache dir. */
    private fun adultVideo() = File(context.cacheDir, "hls").run {
        // Creates the hls dir if missing; a directory left by an earlier run is reused and its
        // files are overwritten.
        mkdirs()
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        // Appends the 7-byte header and 6-byte payload 43 times, giving a 559-byte segment. Each
        // += on a ByteArray builds a new array.
        File(this, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(this, "index.m3u8")
        // A single one-second segment followed by ENDLIST makes the video on-demand, so playback
        // can reach STATE_ENDED.
        manifest.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
        // is_adult true is what triggers the age prompt. ignoreUnknownKeys lets the fixture omit
        // nothing the serializer needs and carry nothing it rejects. The manifest is given as a
        // file URI.
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":true,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        ).toMediaItem("abc")
    }

    @Test
    fun anAdultVideoWaitsPausedUntilTheAgeIsAcceptedAndThenPlays() {
        startKoin {
            androidContext(context)
            modules(appStartModule, getTvPlayerWatermarkerModule("key", 1L), tvServiceExecutorModule(context))
        }
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Robolectric does not bind to a service on its own. This maps the component to the binder
        // that onBind returns for the media session interface, so the provider's bindService
        // reaches this instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // Dispatchers.Main runs on Robolectric's main looper, so coroutines in this scope advance
        // only while the looper is idled. SupervisorJob keeps one failing child from cancelling
        // the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = { addPlugin(PlaybackLockerPlugin) })
        // The !! on the next line fails if the state that ends initialization carries no player.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        val holder = AutoResetAgeRestrictionStateHolder(RenritecPlayerEventsHolder())
        holder.initialize(player)

        player.setMediaItem(adultVideo())
        player.prepare()
        // Waits for both the raised prompt and a ready player, because the prompt can appear
        // before the media is buffered.
        idleUntil { holder.isNeedAcceptAgeRestriction && player.playbackState == Player.STATE_READY }
        assertTrue(holder.isNeedAcceptAgeRestriction)
        player.play()
        // A wall-clock wait of 1.5 s, longer than the one-second video, so an unlocked play would
        // have ended by now.
        val end = System.currentTimeMillis() + 1_500
        idleUntil { System.currentTimeMillis() > end }
        // Reads the service-side player, not the client's, to show the lock holds where playback
        // actually runs.
        assertFalse(service.get().player.playWhenReady)
        // Still READY rather than ENDED, so the video did not play through while the prompt was
        // pending.
        assertEquals(Player.STATE_READY, player.playbackState)

        holder.acceptAgeRestriction()
        // The flag clears synchronously, without any looper idling.
        assertFalse(holder.isNeedAcceptAgeRestriction)
        // Reaching ENDED shows that accepting the age actually resumed playback.
        idleUntil { player.playbackState == Player.STATE_ENDED }
        assertEquals(Player.STATE_ENDED, player.playbackState)
        // Teardown runs in reverse of setup: the player is released, the scope cancelled, then the
        // service destroyed.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
