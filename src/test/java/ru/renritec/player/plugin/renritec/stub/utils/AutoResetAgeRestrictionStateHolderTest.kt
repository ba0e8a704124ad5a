package ru.renritec.player.plugin.renritec.stub.utils

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPlugin

@RunWith(RobolectricTestRunner::class)
class AutoResetAgeRestrictionStateHolderTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun idleUntil(ms: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** An adult HLS video of one second of ADTS audio (43 AAC frames) in the cache dir. */
    private fun adultVideo() = File(context.cacheDir, "hls").run {
        mkdirs()
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        File(this, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(this, "index.m3u8")
        manifest.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":true,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        ).toMediaItem("abc")
    }

    @Test
    fun anAdultVideoAsksForTheAgeUntilItIsAccepted() {
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        var built: MediaSessionPlayer? = null
        CoroutineScope(Dispatchers.Main).launch {
            built = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java)
                .apply { addPlugin(PlaybackLockerPlugin) }
                .build()
        }
        idleUntil { built != null }
        val player = built!!
        val eventsHolder = RenritecPlayerEventsHolder()
        val holder = AutoResetAgeRestrictionStateHolder(eventsHolder)
        holder.initialize(player)

        player.setMediaItem(adultVideo())
        idleUntil { holder.isNeedAcceptAgeRestriction }
        assertTrue(holder.isNeedAcceptAgeRestrictionAsFlow.value)

        holder.acceptAgeRestriction()
        assertFalse(holder.isNeedAcceptAgeRestrictionAsFlow.value)
        player.release()
        service.destroy()
    }
}
