/*
 * Makes the Robolectric device report picture-in-picture support and points the network client at
 * a local HttpServer serving one video's play options and an HLS stream of ADTS audio. It also
 * makes bindService for TvPlaybackService return a created service's binder. The root activity
 * then shows the video; once the session player plays and the PiP delegate's params allow
 * auto-enter, the test checks their aspect ratio. It then delivers
 * onPictureInPictureModeChanged(true) itself and checks the UI-mode plugin, the events holder and
 * the splash view.
 */
package ru.renritec.app.launch.mpip

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Rational
import android.view.View
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.pip.PipDelegate
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient.PlayerUiMode
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * On a device with picture-in-picture, a video playing in the phone player gives the root activity PiP params set in
 * advance (auto-enter, the handler's 16:9), and entering PiP switches the player's UI mode to Pip and hides the splash.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mpip"])
class MobilePictureInPictureTest {

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // The frame length counts the seven header bytes too, so len is 7 + 6 = 13.
        val len = 7 + payload.size
        // ADTS keeps the frame length in 13 bits spread over three header bytes: for 13, len shr
        // 11 gives 0, (len shr 3) and 0xFF gives 1, and ((len and 7) shl 5) or 0x1F gives 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // 43 copies of the 13-byte frame back to back, 559 bytes in all.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }
    /**
     * Kept in a field so tearDown can destroy the service even when the test fails.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The video's play options with its stream (an HLS of sixty one-second ADTS segments); every other answer
            // is empty.
            val path = exchange.requestURI.path
            // Built per request from the bound port, so the play options point the player back at
            // this same server.
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"${path.substringAfterLast('/')}","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":2,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/v1/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // A finished playlist of sixty one-second segments, seg0 to seg59, so the stream
                // lasts about a minute of media time.
                path == "/media/v1/index.m3u8" -> ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    (0 until 60).joinToString("") { "#EXTINF:1.0,\nseg$it.aac\n" } + "#EXT-X-ENDLIST\n").toByteArray()
                path.startsWith("/media/v1/seg") -> adts()
                else -> "{}".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun playingVideoSetsAutoEnterPipParamsAndEnteringPipSwitchesTheUiMode() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity is built, so anything that checks the feature during setup
        // already sees it.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloaded after the host preference is written, so the module's definitions are created
        // again against the local server.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // From here on, a bindService call for this component gets the binder the created service
        // returned from onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        val pipParams = GlobalContext.get().get<PipDelegate>().pipParams
        // Waits until the player is playing and the params allow auto-enter; the pipParams flow is
        // read again on each round.
        idleUntil { controller.player.value?.isPlaying == true && pipParams.value?.isAutoEnterEnabled == true }

        // The params the activity sets in advance: the system enters PiP on its own, at the handler's 16:9.
        assertTrue(pipParams.value!!.isAutoEnterEnabled)
        assertEquals(Rational(16, 9), pipParams.value!!.aspectRatio)

        // The system puts the activity in PiP: the player's UI mode is Pip and the splash view is hidden.
        val handler = controller.player.value!!.plugins.filterIsInstance<RenritecUiModePluginForClient>().single()
        // The test delivers the mode change itself by calling the activity's callback with the
        // current configuration.
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        ShadowLooper.idleMainLooper()
        assertEquals(PlayerUiMode.Pip, handler.uiMode.value)
        assertTrue(GlobalContext.get().get<RenritecPlayerEventsHolder>().isPlayerInPictureInPictureMode().value)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splashView).visibility)
    }

    private fun idleUntil(condition: () -> Boolean) {
        // The loop never exits early, but once the condition holds the remaining rounds do
        // nothing; at most 200 rounds, 10 s of looper clock.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * A 32-character hex video hash, passed to showVideo and echoed back by the server as
         * video_id.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
