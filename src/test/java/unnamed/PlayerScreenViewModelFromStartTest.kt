/*
 * Starts the TV playback service under Robolectric and makes any bind to its component return that
 * service's binder, so TvPlayerProvider connects to it; two local one-second HLS items are then
 * queued on the provider's player. A Compose activity creates PlayerScreenViewModel through the
 * viewModel factory, and the test drives playNext and playPrevious on it. Every wait goes through
 * idleUntil, which advances the main looper that the provider's scope runs on.
 */
package unnamed

import android.provider.Settings
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule

/** The TV player screen's view model (as its fragment creates it) moves the TV service's player to the next and previous video. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["unnamed.PlayerScreenViewModelFromStartTest"])
class PlayerScreenViewModelFromStartTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The started app leaves a global Koin context behind, which GlobalContext.get() in the
        // test relies on; stopping it lets the next test's application start its own.
        stopKoin()
    }

    /**
     * Polls for up to 30 seconds, advancing the main looper 10 ms at a time and sleeping 1 ms so
     * other threads can progress; on timeout it returns quietly, leaving the failure to the next
     * assertion or !!.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** A one-second HLS audio video with the given id. */
    private fun video(id: String) = File(context.cacheDir, id).run {
        mkdirs()
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // The segment is the frame's bytes repeated 43 times, filled by index modulo the frame
        // size.
        File(this, "seg0.aac").writeBytes(ByteArray(frame.size * 43) { frame[it % frame.size] })
        // One segment followed by EXT-X-ENDLIST, so the playlist is a finished one rather than a
        // live one.
        val manifest = File(this, "index.m3u8").apply { writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n") }
        // Unknown keys are ignored on decode; the manifest's file URI sits under
        // video_balancer.m3u8, and video_id and title both carry the id that getVideoId is later
        // compared with.
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"$id",
            "description":"","live_streams":{},"thumbnail_url":"","title":"$id",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        ).toMediaItem(id)
    }

    @Test
    fun nextAndPreviousMoveThePlayerBetweenItsVideos() {
        // The TV player's watermark module is loaded by the TV player's opener, which stays out of the build.
        GlobalContext.get().loadModules(listOf(getTvPlayerWatermarkerModule("key", 1L)))
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The service is only created, not started; its onBind result is what the shadow hands to
        // binds on this component.
        val service = Robolectric.buildService(TvPlaybackService::class.java).create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // Dispatchers.Main here is the Robolectric main looper that idleUntil advances;
        // SupervisorJob keeps one failed child from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = {})
        // If the provider leaves Initializing in a state without a player, the !! below throws.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        player.setMediaItems(listOf(video("first"), video("second")))
        player.prepare()

        var screen: PlayerScreenViewModel? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // screen is assigned from inside composition, so the wait below checks it for null before
        // it is used.
        activity.setContent { screen = viewModel { PlayerScreenViewModel(player, PlayerScreenConfig(activity)) } }
        idleUntil { screen != null && player.currentMediaItem?.getVideoId() == "first" }

        screen!!.playNext(player)
        // Also waits for COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM, so playPrevious is not issued before
        // the player reports it can seek back.
        idleUntil { player.currentMediaItem?.getVideoId() == "second" && player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM) }
        assertEquals("second", player.currentMediaItem?.getVideoId())
        screen!!.playPrevious(player)
        idleUntil { player.currentMediaItem?.getVideoId() == "first" }
        assertEquals("first", player.currentMediaItem?.getVideoId())
        // The player is released first, then the provider's scope is cancelled, and only then is
        // the service it was bound to destroyed.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
