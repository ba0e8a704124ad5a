/*
 * Runs RenritecPlaybackService under Robolectric with a media controller bound to its session,
 * playing a local HLS manifest of one generated ADTS audio segment, decoded from play-options
 * JSON. One test plays that item to its end and checks the metadata and the foreground
 * notification title. The other sends the playing-session change command and checks that the
 * service player takes only items tagged with the new session id. Both tests rely on idleUntil to
 * advance the main looper while playback threads work.
 */
package ru.renritec.player.main.service

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

@RunWith(RobolectricTestRunner::class)
class RenritecPlaybackServiceTest {

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames: 43 frames of 1024 samples. */
    private fun adtsSegment(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // Each frame is the 7-byte header plus the 6-byte payload, so len is 13.
        val len = 7 + payload.size
        // The frame length is split across header bytes 3 to 5. For 13: byte 3 stays 0x40 because
        // 13 shr 11 is 0, byte 4 is 13 shr 3 = 1, and byte 5 is ((13 and 7) shl 5) = 160 or 0x1F,
        // giving 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        // Concatenates 43 copies of header plus payload, 559 bytes in all.
        return ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b }
    }

    /**
     * Polls the condition between 10 ms runs of the main looper for up to 20 seconds, sleeping a
     * millisecond each time so other threads get to run; on timeout it returns quietly and the
     * assertions that follow report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    private fun playOptions(): PlayOptions {
        val context = RuntimeEnvironment.getApplication()
        // Segment and manifest sit side by side, so the relative segment name in the playlist
        // resolves against the manifest's file URI.
        val dir = File(context.cacheDir, "hls").apply { mkdirs() }
        File(dir, "seg0.aac").writeBytes(adtsSegment())
        val manifest = File(dir, "index.m3u8").apply {
            writeText(
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    "#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n",
            )
        }
        // The balancer's m3u8 field carries the manifest's file URI, which points playback at the
        // local files; ignoreUnknownKeys lets the decoder skip any field the model does not
        // declare.
        val json = """{"id":1,"author":{"id":7,"url":"","name":"Author","avatar_url":""},"is_adult":false,
            "video_id":"abc","description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}"""
        return Json { ignoreUnknownKeys = true }.decodeFromString(PlayOptionsSerializer, json)
    }

    /** Starts the service and connects a media controller to its session. */
    private fun startAndConnect(): Pair<ServiceController<RenritecPlaybackService>, MediaController> {
        val context = RuntimeEnvironment.getApplication()
        // Only create is called; the service is bound by hand below instead of being started.
        val serviceController = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        // Robolectric does not bind services by itself, so the binder returned by onBind is
        // registered for this component, which lets the controller's bind reach the session.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            serviceController.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val future = MediaController.Builder(context, SessionToken(context, component)).buildAsync()
        // get below blocks if the future is still pending after the wait.
        idleUntil { future.isDone }
        return serviceController to future.get()
    }

    @Test
    fun theServicePlaysTheVideoOfItsPlayOptionsForAController() {
        val options = playOptions()
        val (serviceController, player) = startAndConnect()

        player.setMediaItem(options.toMediaItem("abc"))
        player.prepare()
        player.play()
        // Waiting for either the end or an error lets a failed load stop the wait early and show
        // up in playerError.
        idleUntil { player.playbackState == Player.STATE_ENDED || player.playerError != null }

        assertEquals(null, player.playerError)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        // The title comes from the title field of the play-options JSON.
        assertEquals("Title", player.mediaMetadata.title.toString())
        // The service keeps itself in the foreground with the video's media notification: playback goes on in the background.
        val notification = shadowOf(serviceController.get()).lastForegroundNotification
        assertEquals("Title", notification?.extras?.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString())
        player.release()
        serviceController.destroy()
    }

    @Test
    fun afterAPlayingSessionChangeOnlyItemsOfTheNewSessionAreTaken() {
        val options = playOptions()
        val (serviceController, controller) = startAndConnect()
        // The service-side player is read directly to see which items the session actually took,
        // whatever the controller sent.
        val sessionPlayer = serviceController.get().player!!

        val changed = controller.sendCustomCommand(
            SessionCommand("PLAYING_SESSION_CHANGE_COMMAND", bundleOf("PLAYING_SESSION_ID_KEY" to "s2")),
            Bundle.EMPTY,
        )
        // The session id is switched before any item is sent; the command's future completes once
        // the session has answered it.
        idleUntil { changed.isDone }
        controller.setMediaItem(options.toMediaItem("abc", listOf("PLAYING_SESSION_ID_KEY" to "s1")))
        // This is a fixed one-second wait, because no event marks an item being dropped; the count
        // is checked only after it.
        val shortWait = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > shortWait }
        assertEquals(0, sessionPlayer.mediaItemCount)

        controller.setMediaItem(options.toMediaItem("abc", listOf("PLAYING_SESSION_ID_KEY" to "s2")))
        // The item tagged s2 matches the current session, so it appears on the service player.
        idleUntil { sessionPlayer.mediaItemCount > 0 }
        assertEquals(1, sessionPlayer.mediaItemCount)
        controller.release()
        serviceController.destroy()
    }
}
