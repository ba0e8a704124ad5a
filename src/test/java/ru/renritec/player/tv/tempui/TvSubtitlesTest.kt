/*
 * Checks that a Russian WebVTT caption from the play options ends up in a visible SubtitleView
 * once TvSubtitles is composed over the TV service's player. The setup mirrors the playback
 * service test: Koin, a created TvPlaybackService with its session binder registered, and
 * TvPlayerProvider, here with the Koin track selector plugin added to the player. The test then
 * writes an audio segment, a playlist and a one-cue VTT file, and composes TvSubtitles in an
 * activity. Finally it prepares the item, picks the Russian subtitle through the selector and
 * waits for the view to show.
 */
package ru.renritec.player.tv.tempui

import android.provider.Settings
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.SubtitleView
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPlugin
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPluginForClient
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import unnamed.appStartModule
import unnamed.tvServiceExecutorModule

/** The TV player's subtitles show the captions of the video's play options once its player renders them. */
// A sandbox of its own: the ad SDK's process-wide state that the ad tests leave changes what this player plays.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.renritec.player.tv.tempui"])
class TvSubtitlesTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Without stopping the global Koin context here, the next test's startKoin would fail
        // because one is already running.
        stopKoin()
    }

    /**
     * Advances the main looper 10 ms per round with a 1 ms sleep for the player's threads; it
     * gives up silently after 30 s, so the asserts after each wait report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /**
     * Depth-first search of a view tree for the first SubtitleView, visiting children in index
     * order. It returns null when the tree has none, which the checks below treat as not visible.
     */
    private fun View.subtitleView(): SubtitleView? = when (this) {
        is SubtitleView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).subtitleView() }
        else -> null
    }

    @Test
    fun theCaptionsOfThePlayingVideoAreShown() {
        // Keeping .koin gives the test the started graph, from which it later gets the track
        // selector plugin and the events holder.
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, getTvPlayerWatermarkerModule("key", 1L), tvServiceExecutorModule(context))
        }.koin
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // The builder adds the track selector plugin taken from Koin; the selection below looks up
        // the player's RenritecPlayerTrackSelectorPluginForClient.
        val provider = TvPlayerProvider(context, providerScope = scope, builder = { addPlugin(koin.get<RenritecPlayerTrackSelectorPlugin>()) })
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!

        // one second of audio (43 ADTS frames) and a Russian caption over it
        val dir = File(context.cacheDir, "hls").apply { mkdirs() }
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        // 43 copies of the 13-byte header plus payload, 559 bytes, stored as the single segment
        // the playlist lists at 1.0 s.
        File(dir, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(dir, "index.m3u8").apply {
            writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
        }
        // A single cue spanning 0 to 1 s, the whole length of the audio, so it is active while the
        // item plays.
        val captions = File(dir, "ru.vtt").apply { writeText("WEBVTT\n\n00:00:00.000 --> 00:00:01.000\nПривет\n") }
        // The caption's code "ru" is what the preferred language and the selector's filters below
        // match on; its file is the local VTT's Uri.
        val options = Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},
            "captions":[{"sub_id":1,"format":"vtt","langTitle":"Русский","file":"${Uri.fromFile(captions)}","code":"ru"}],"stats":[]}""",
        )
        // Set before prepare, so the preference applies to the item's first track selection.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setPreferredTextLanguage("ru").build()
        // The subtitles listen before the player prepares: they show the cues the player reports from then on.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TvSubtitles(player = player, hasBottomPadding = true) }
        // Runs the pending composition so TvSubtitles is in place before the item is set and
        // prepared.
        ShadowLooper.idleMainLooper()
        koin.get<RenritecPlayerEventsHolder>().setLastFetchedPlayOptions(options) // as the content plugin does
        player.setMediaItem(options.toMediaItem("abc"))
        player.prepare()
        // The service's track selector starts a video with no stored choice with subtitles off: the viewer picks Russian.
        val selector = player.plugins.filterIsInstance<RenritecPlayerTrackSelectorPluginForClient>().single()
        // Subtitle choices appear only after prepare has loaded the item and its captions, so the
        // test waits for a "ru" entry before choosing it; first then throws if none came.
        idleUntil { selector.selectableSubtitles.any { it.code == "ru" } }
        selector.selectSubtitles(selector.selectableSubtitles.first { it.code == "ru" })
        idleUntil { activity.window.decorView.subtitleView()?.visibility == View.VISIBLE }

        // Asserting again after the wait makes a timeout fail with the visibility found, or null
        // when no SubtitleView exists.
        assertEquals(View.VISIBLE, activity.window.decorView.subtitleView()?.visibility)
        // The player is released before its provider's scope is cancelled and the service it is
        // connected to is destroyed.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
