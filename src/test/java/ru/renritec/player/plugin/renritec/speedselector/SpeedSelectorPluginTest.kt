/*
 * Checks the speed menu end to end without Koin. A RenritecPlaybackService is created and bound,
 * and a MediaSessionPlayer is built on the main dispatcher with the playback speed plugin and the
 * speed selector plugin, the latter given a SubmenuManager. A finite one-segment local HLS file is
 * prepared. A SubmenuViewModel is then given the first ShowSubmenuEvent while the client half
 * opens the speed selector. Clicking "1.5x" must set the player's playback speed to 1.5.
 */
package ru.renritec.player.plugin.renritec.speedselector

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.core.ResourcesProviderImpl
import ru.renritec.mainbottomsheet.manager.ShowSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin
import ru.renritec.player.plugin.renritec.speedselector.plugin.RenritecSpeedSelectorPlugin
import ru.renritec.player.plugin.renritec.speedselector.plugin.RenritecSpeedSelectorPluginForClient
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

@RunWith(RobolectricTestRunner::class)
class SpeedSelectorPluginTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Pumps the main looper until the condition holds or ms milliseconds pass, 20 s by default. A
     * timeout is left to the assertions.
     */
    private fun idleUntil(ms: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** An HLS video of one second of ADTS audio in the cache dir. */
    private fun options() = File(context.cacheDir, "hls").run {
        mkdirs()
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        // Appends the 13-byte header plus payload 43 times, 559 bytes in all, into the single
        // segment the manifest lists.
        File(this, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(this, "index.m3u8")
        manifest.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
        // Points video_balancer.m3u8 at the local manifest's file URI. The decoded play options
        // become the media item below.
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        )
    }

    @Test
    fun choosingASpeedInTheSpeedMenuSetsThePlayersSpeed() {
        // create() runs onCreate and returns the controller used below for onBind and destroy.
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        // Makes the builder's bindService connect in-process to this service instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // The speed selector plugin sends its menu here, and the sheet below reads it from the
        // same manager.
        val submenuManager = SubmenuManager(CoroutineScope(Dispatchers.Main))
        var player: MediaSessionPlayer? = null
        // The build runs on the main dispatcher, so player stays null until idleUntil pumps the
        // looper.
        CoroutineScope(Dispatchers.Main).launch {
            player = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).apply {
                addPlugin(RenritecPlaybackSpeedPlugin())
                addPlugin(RenritecSpeedSelectorPlugin(ResourcesProviderImpl(context), submenuManager))
            }.build()
        }
        idleUntil { player != null }
        val mediaSessionPlayer = player!!
        mediaSessionPlayer.setMediaItem(options().toMediaItem("abc"))
        mediaSessionPlayer.prepare()
        // Waits until the prepared media has reported at least one track group before the menu is
        // opened.
        idleUntil { !mediaSessionPlayer.currentTracks.groups.isEmpty() }

        // The bottom sheet's view model shows the menu the plugin asks for and reports the pick.
        val sheet = SubmenuViewModel(submenuManager)
        // Launched and run up to its wait in first() by the next line, so it already listens when
        // openSpeedSelector sends the event.
        CoroutineScope(Dispatchers.Main).launch {
            sheet.setSubmenu(submenuManager.events.filterIsInstance<ShowSubmenuEvent>().first().submenu)
        }
        ShadowLooper.idleMainLooper()
        // single() fails unless exactly one speed selector client half is installed on the player.
        mediaSessionPlayer.plugins.filterIsInstance<RenritecSpeedSelectorPluginForClient>().single().openSpeedSelector()
        idleUntil { sheet.viewState.value.items.isNotEmpty() }
        // first throws if no item has the text "1.5x", and the cast throws if an item is not
        // Selectable.
        sheet.onClick(sheet.viewState.value.items.first { (it as SubmenuItem.Selectable).text == "1.5x" })
        // 1.5 is exactly representable as a float, so the exact equality can match once the new
        // speed is applied.
        idleUntil { mediaSessionPlayer.playbackParameters.speed == 1.5f }

        assertEquals(1.5f, mediaSessionPlayer.playbackParameters.speed)
        // The player is released before the service is destroyed.
        mediaSessionPlayer.release()
        service.destroy()
    }
}
