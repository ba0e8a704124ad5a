/*
 * Creates and binds a Robolectric RenritecPlaybackService, then builds a MediaSessionPlayer that
 * carries the track selector plugin and the subtitles selector plugin. The two plugins share one
 * events holder, and the subtitles plugin also gets a SubmenuManager. The play options are handed
 * to the events holder before the media item is loaded. Once a text track group shows up, the
 * client half of the subtitles plugin opens the menu, and a SubmenuViewModel shows it by picking
 * the manager's first ShowSubmenuEvent. Clicking the English row must leave an English text
 * override on the player and set the holder's subtitlesEnabled flag. Everything moves only while
 * the main looper is idled.
 */
package ru.renritec.player.plugin.renritec.subselector

import android.content.ComponentName
import android.content.Intent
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.core.ResourcesProviderImpl
import ru.renritec.mainbottomsheet.manager.ShowSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManagerImpl
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.subselector.plugin.RenritecSubtitlesSelectorPlugin
import ru.renritec.player.plugin.renritec.subselector.plugin.RenritecSubtitlesSelectorPluginForClient
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPlugin

/** The player's subtitles menu over the track selector, as TvPlayerController adds both. */
@RunWith(RobolectricTestRunner::class)
class SubtitlesSelectorPluginTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Like the other tests' helper, but with a 10-second default limit; it also returns on timeout
     * without failing.
     */
    private fun idleUntil(ms: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** A live HLS video whose first segment is not out yet, with an English WebVTT caption. */
    private fun options(): PlayOptions = File(context.cacheDir, "hls-s").run {
        mkdirs()
        // The media playlist has no segments and no ENDLIST, so the stream counts as live and
        // stays in preparation. Tracks still come from the master playlist and the caption.
        File(this, "v360.m3u8").writeText("#EXTM3U\n#EXT-X-TARGETDURATION:600\n#EXT-X-MEDIA-SEQUENCE:0\n")
        // One WebVTT cue from 0 to 5 seconds.
        val vtt = File(this, "en.vtt").apply { writeText("WEBVTT\n\n00:00.000 --> 00:05.000\nHello\n") }
        val manifest = File(this, "index.m3u8")
        // The master playlist offers a single 360p H.264 variant.
        manifest.writeText("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.42001e\"\nv360.m3u8\n")
        // This returns PlayOptions rather than a MediaItem, because the events holder needs the
        // captions list: sub_id 5, langTitle English, code en.
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},
            "captions":[{"sub_id":5,"format":"vtt","langTitle":"English","file":"${Uri.fromFile(vtt)}","code":"en"}],"stats":[]}""",
        )
    }

    /** The language of the text track the player's track choice selects, null when none is chosen. */
    private fun MediaSessionPlayer.chosenLanguage(): String? = trackSelectionParameters.overrides.values
        .firstOrNull { it.type == C.TRACK_TYPE_TEXT && it.trackIndices.isNotEmpty() }
        ?.let { it.mediaTrackGroup.getFormat(it.trackIndices.single()).language }

    @Test
    fun choosingSubtitlesInTheSubtitlesMenuTurnsThemOn() {
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // The manager's scope runs on the main looper, like everything else here.
        val submenuManager = SubmenuManager(CoroutineScope(Dispatchers.Main))
        val eventsHolder = RenritecPlayerEventsHolder()
        var created: MediaSessionPlayer? = null
        // The player is built inside a Main coroutine, so created is set only once the looper runs
        // it; hence the wait below.
        CoroutineScope(Dispatchers.Main).launch {
            created = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).apply {
                addPlugin(RenritecPlayerTrackSelectorPlugin(SettingsProvider.create(context), eventsHolder))
                // Two different ResourcesProviderImpl classes are used: the core one for the
                // plugin and the multiplatform one for the popup manager.
                addPlugin(
                    RenritecSubtitlesSelectorPlugin(
                        ResourcesProviderImpl(context),
                        submenuManager,
                        PopupNotificationManagerImpl(ru.renritec.multiplatform.core.resources.ResourcesProviderImpl(context)),
                    )
                )
            }.build()
        }
        idleUntil { created != null }
        // The !! fails if idleUntil timed out before the build finished.
        val player = created!!
        // The content plugin hands the fetched play options (their captions) to the events holder.
        val options = options()
        eventsHolder.setLastFetchedPlayOptions(options)
        player.setMediaItem(options.toMediaItem("abc"))
        player.prepare()
        // The menu is opened only after a text track group exists, so it has a caption row to
        // list.
        idleUntil { player.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT } }

        // The bottom sheet's view model shows the menu the plugin asks for and reports the pick.
        val sheet = SubmenuViewModel(submenuManager)
        // Collects only the first ShowSubmenuEvent and hands its submenu to the view model.
        CoroutineScope(Dispatchers.Main).launch {
            sheet.setSubmenu(submenuManager.events.filterIsInstance<ShowSubmenuEvent>().first().submenu)
        }
        // Lets the collector start before the menu is requested, so its event is not emitted
        // before anyone listens.
        ShadowLooper.idleMainLooper()
        // single() fails unless exactly one client-side subtitles plugin is installed.
        player.plugins.filterIsInstance<RenritecSubtitlesSelectorPluginForClient>().single().openSubtitlesSelector()
        idleUntil { sheet.viewState.value.items.isNotEmpty() }
        // The cast throws if any row is not Selectable.
        val items = sheet.viewState.value.items.map { it as SubmenuItem.Selectable }
        // Subtitles are off until chosen: the "off" row comes first and is the checked one.
        assertEquals(listOf(true, false), items.map { it.selected })
        // The row text is the caption's langTitle.
        assertEquals("English", items.last().text)
        sheet.onClick(items.last())
        // The click takes effect asynchronously, so the test waits until the player reports a text
        // override.
        idleUntil { player.chosenLanguage() != null }

        assertEquals("en", player.chosenLanguage())
        // The click sets the shared holder's flag, not only the player's track override.
        assertEquals(true, eventsHolder.subtitlesEnabled.value)
        player.release()
        service.destroy()
    }
}
