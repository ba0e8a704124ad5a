/*
 * Checks the quality menu end to end without Koin. An AVC decoder is registered, a
 * RenritecPlaybackService is created and bound, and a MediaSessionPlayer is built on the main
 * dispatcher with the track selector and quality selector plugins. The two plugins share a
 * SubmenuManager and an events holder. The player prepares a live master playlist with 360p and
 * 720p variants. A SubmenuViewModel is then given the first ShowSubmenuEvent while the client half
 * opens the selector, and "HD 720p" is clicked. The test checks the menu order, that exactly one
 * track override pins a 720-pixel-high format, and that the holder reports 720 as the current
 * video quality.
 */
package ru.renritec.player.plugin.renritec.qualityselector

import android.content.ComponentName
import android.content.Intent
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.Uri
import androidx.media3.common.C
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
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import ru.renritec.core.ResourcesProviderImpl
import ru.renritec.mainbottomsheet.manager.ShowSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.qualityselector.plugin.RenritecQualitySelectorPlugin
import ru.renritec.player.plugin.renritec.qualityselector.plugin.RenritecQualitySelectorPluginForClient
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPlugin

@RunWith(RobolectricTestRunner::class)
class QualitySelectorPluginTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Pumps the main looper until the condition holds or ms milliseconds pass, 20 s by default. It
     * gives no error on timeout.
     */
    private fun idleUntil(ms: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** A live HLS video in 360p and 720p whose first segment is not out yet, so it stays in preparation. */
    private fun options() = File(context.cacheDir, "hls-q").run {
        mkdirs()
        // Each media playlist has no segments and no EXT-X-ENDLIST, so the stream reads as live
        // with nothing to load. The player stays preparing, while the master playlist's variants
        // still give the video track group.
        val media = "#EXTM3U\n#EXT-X-TARGETDURATION:600\n#EXT-X-MEDIA-SEQUENCE:0\n"
        File(this, "v360.m3u8").writeText(media)
        File(this, "v720.m3u8").writeText(media)
        val manifest = File(this, "index.m3u8")
        // Two variants with bandwidth, resolution and codecs. The menu is expected to list them
        // highest first, after the auto entry.
        manifest.writeText(
            "#EXTM3U\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.42001e\"\nv360.m3u8\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS=\"avc1.42001f\"\nv720.m3u8\n"
        )
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        )
    }

    /** The device's H.264 decoder, so the player's video tracks count as playable. */
    private fun addAvcDecoder() {
        // The decoder is declared with baseline profile at level 5.1. The player compares the
        // variants' codec strings against this.
        val level = CodecProfileLevel().apply {
            profile = CodecProfileLevel.AVCProfileBaseline
            this.level = CodecProfileLevel.AVCLevel51
        }
        // Adds the decoder to Robolectric's shadowed codec list, so the player's codec lookup
        // finds a video/avc decoder. The call comes before the player is built.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder()
                .setName("c2.android.avc.decoder")
                .setIsEncoder(false)
                .setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080))
                        .setProfileLevels(arrayOf(level))
                        .setColorFormats(intArrayOf(0x7F420888))
                        .build()
                )
                .build()
        )
    }

    @Test
    fun choosingAQualityInTheQualityMenuLimitsThePlayerToIt() {
        addAvcDecoder()
        // create() runs onCreate and returns the controller used for binding and destroy.
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // Shared between the quality plugin, which sends ShowSubmenuEvent on its events, and the
        // sheet's view model, which shows that submenu.
        val submenuManager = SubmenuManager(CoroutineScope(Dispatchers.Main))
        // Passed to the track selector plugin. The last assertion reads its currentVideoQuality
        // after the pick.
        val eventsHolder = RenritecPlayerEventsHolder()
        var player: MediaSessionPlayer? = null
        // The builder runs inside a main-dispatcher coroutine, so player stays null until the
        // looper is pumped.
        CoroutineScope(Dispatchers.Main).launch {
            player = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).apply {
                addPlugin(RenritecPlayerTrackSelectorPlugin(SettingsProvider.create(context), eventsHolder))
                addPlugin(
                    RenritecQualitySelectorPlugin(
                        ResourcesProviderImpl(context),
                        submenuManager,
                        ru.renritec.multiplatform.core.resources.ResourcesProviderImpl(context),
                    )
                )
            }.build()
        }
        idleUntil { player != null }
        val mediaSessionPlayer = player!!
        mediaSessionPlayer.setMediaItem(options().toMediaItem("abc"))
        mediaSessionPlayer.prepare()
        // Waits until a video track group exists whose track at index 1 is reported as supported,
        // so the menu can be built from playable tracks.
        idleUntil { mediaSessionPlayer.currentTracks.groups.any { it.type == C.TRACK_TYPE_VIDEO && it.isTrackSupported(1) } }

        // The bottom sheet's view model shows the menu the plugin asks for and reports the pick.
        val sheet = SubmenuViewModel(submenuManager)
        // The collector is launched and then run by idleMainLooper up to its wait in first(). It
        // is therefore already listening when the selector sends its event.
        CoroutineScope(Dispatchers.Main).launch {
            sheet.setSubmenu(submenuManager.events.filterIsInstance<ShowSubmenuEvent>().first().submenu)
        }
        ShadowLooper.idleMainLooper()
        mediaSessionPlayer.plugins.filterIsInstance<RenritecQualitySelectorPluginForClient>().single().openQualitySelector()
        idleUntil { sheet.viewState.value.items.isNotEmpty() }
        // Casts every item to Selectable. A different item kind in the menu would throw
        // ClassCastException here.
        val items = sheet.viewState.value.items.map { (it as SubmenuItem.Selectable).text }
        // The exact order is asserted: auto, then 720p, then 360p.
        assertEquals(listOf("player_settings_quality_auto", "HD 720p", "360p"), items)
        // Clicking through the view model sends the pick back through the SubmenuManager to the
        // plugin.
        sheet.onClick(sheet.viewState.value.items.first { (it as SubmenuItem.Selectable).text == "HD 720p" })
        idleUntil { mediaSessionPlayer.trackSelectionParameters.overrides.isNotEmpty() }

        // values.single() and trackIndices.single() require exactly one override naming exactly
        // one track. That track's format must be 720 pixels high.
        val override = mediaSessionPlayer.trackSelectionParameters.overrides.values.single()
        assertEquals(720, override.mediaTrackGroup.getFormat(override.trackIndices.single()).height)
        assertEquals(720, eventsHolder.currentVideoQuality.value?.heightPixel)
        mediaSessionPlayer.release()
        service.destroy()
    }
}
