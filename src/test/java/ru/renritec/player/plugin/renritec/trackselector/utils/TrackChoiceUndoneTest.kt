/*
 * Runs the TV playback service and a player built by TvPlayerProvider under Robolectric, with Koin
 * started from the app modules, and checks that undoing a track choice removes the player's
 * override and carries over to the next video. startPlayer starts Koin, builds the selector plugin
 * around Koin's events holder, creates and binds the service, then waits for the provider to leave
 * Initializing. Each test then finds the client-side selector plugin among the player's plugins
 * and drives it. Events go from the holder's flow into a list collected on a main-dispatcher
 * scope, which idleUntil advances by pumping the main looper. tearDown destroys the service and
 * stops Koin so the next test can start both again.
 */
package ru.renritec.player.plugin.renritec.trackselector.utils

import android.provider.Settings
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
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPlugin
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPluginForClient
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import unnamed.appStartModule
import unnamed.tvServiceExecutorModule

/**
 * A track choice undone on the TV player (the track selector's utils: `setPlayerTrack` with a track that is not
 * overridden, and the choice as `asBundle`/`toBundle` hand it to the service): the player drops the override, and the
 * service stores the choice, so the next video starts with it. Picking a track is `RenritecPlayerTrackSelectorPluginForServiceTest`.
 */
@RunWith(RobolectricTestRunner::class)
class TrackChoiceUndoneTest {

    /**
     * The application context serves the cache directory for the generated playlists, Koin's
     * androidContext, the service binding and the provider.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Set inside startPlayer, so tearDown can destroy the service even when a test fails before
     * its own cleanup; it stays null if startPlayer never ran.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    @After
    fun tearDown() {
        // Skipped when no service was built.
        service?.destroy()
        // Koin's context is global, and startKoin throws if one is already started, so each test
        // must stop it before the next test's startPlayer runs.
        stopKoin()
    }

    /**
     * Pumps the main looper in 10 ms steps until the condition holds or 30 s of wall time pass. On
     * timeout it returns quietly, so the assertion that follows is what fails. The 1 ms sleep
     * gives work on other threads time to move between pumps.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** A live HLS video in 360p and 720p whose first segment is not out yet, so it stays in preparation; [captions] adds an English WebVTT caption. */
    private fun playOptions(id: String, captions: Boolean = false): PlayOptions = File(context.cacheDir, "hls-$id").run {
        // Each id gets its own directory, so videos "a" and "b" (or "s1" and "s2") don't overwrite
        // each other's playlists.
        mkdirs()
        // Both variant playlists get this header-only body: no #EXTINF segment and no
        // #EXT-X-ENDLIST. That is what keeps the video live with nothing to load yet.
        val media = "#EXTM3U\n#EXT-X-TARGETDURATION:600\n#EXT-X-MEDIA-SEQUENCE:0\n"
        File(this, "v360.m3u8").writeText(media)
        File(this, "v720.m3u8").writeText(media)
        // The VTT file is written on every call, but the JSON refers to it only when captions is
        // true.
        val vtt = File(this, "en.vtt").apply { writeText("WEBVTT\n\n00:00.000 --> 00:05.000\nHello\n") }
        val caption = """{"sub_id":5,"format":"vtt","langTitle":"English","file":"${Uri.fromFile(vtt)}","code":"en"}"""
        val manifest = File(this, "index.m3u8")
        // Master playlist with two variants; the quality test later picks the 1280x720 one by
        // heightPixel == 720.
        manifest.writeText(
            "#EXTM3U\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.42001e\"\nv360.m3u8\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS=\"avc1.42001f\"\nv720.m3u8\n"
        )
        // The result is whatever PlayOptions the app's serializer builds from this JSON. The
        // captions array holds the one English entry only when captions is true, and is empty
        // otherwise.
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"$id",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[${if (captions) caption else ""}],"stats":[]}""",
        )
    }

    /** The device's H.264 decoder, so the player's video tracks count as playable (Media3 caches the decoder list: before every test). */
    @Before
    fun addAvcDecoder() {
        // The profile and level the decoder advertises, which the player's format-support check
        // compares each variant's CODECS value against.
        val level = CodecProfileLevel().apply {
            profile = CodecProfileLevel.AVCProfileBaseline
            this.level = CodecProfileLevel.AVCLevel51
        }
        // A decoder (setIsEncoder(false)) for video/avc with a maximum size of 1920x1080, which is
        // above both variants' resolutions.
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

    /**
     * Order matters. Koin must be running before the holder and plugin are resolved. The service
     * must be created and its binder registered with the shadow context before the provider is
     * built, so any bindService to TvPlaybackService in the test gets that binder.
     */
    private fun startPlayer(scope: CoroutineScope): Pair<TvPlayerProvider, RenritecPlayerEventsHolder> {
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, getTvPlayerWatermarkerModule("key", 1L), tvServiceExecutorModule(context))
        }.koin
        // The same holder object goes to the plugin and back to the test, so the test collects
        // events from the instance the plugin uses.
        val holder = koin.get<RenritecPlayerEventsHolder>()
        val plugin = RenritecPlayerTrackSelectorPlugin(koin.get(), holder)
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // Stored in the field before create(), so tearDown can destroy the service even if create
        // or a later step throws.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { service = it }
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // The builder adds the service-side plugin. The tests then expect exactly one client-side
        // counterpart among player.plugins, and single() throws otherwise.
        val provider = TvPlayerProvider(context, providerScope = scope, builder = { addPlugin(plugin) })
        // If the 30 s run out while the provider is still initializing, the later
        // playerState.value.player!! throws.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        return provider to holder
    }

    @Test
    fun autoQualityAfterAPickedOneLiftsTheCapAndIsTheNextVideosStartedQuality() {
        // SupervisorJob keeps the scope alive if one child fails. Dispatchers.Main runs the
        // collectors on the looper that idleUntil pumps.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val (provider, holder) = startPlayer(scope)
        val started = mutableListOf<RenritecPlayerEvent.VideoQualityChanged>()
        // Only started-quality events are kept. The first belongs to video "a" and the second to
        // video "b".
        holder.events.onEach { if (it is RenritecPlayerEvent.VideoQualityChanged && it.isStartedQuality) started += it }
            .launchIn(scope)
        val player = provider.playerState.value.player!!
        val client = player.plugins.filterIsInstance<RenritecPlayerTrackSelectorPluginForClient>().single()

        // The viewer picks 720p, then auto again.
        player.setMediaItem(playOptions("a").toMediaItem("a"))
        player.prepare()
        // Also waits for a video track group, because selectableVideoQualities is searched for a
        // 720p entry right after, and first() throws if none is there.
        idleUntil { started.isNotEmpty() && player.currentTracks.groups.any { it.type == C.TRACK_TYPE_VIDEO } }
        client.selectVideoQuality(client.selectableVideoQualities.first { it.heightPixel == 720 })
        ShadowLooper.idleMainLooper()
        // A picked quality shows as a cap on maxVideoHeight below Int.MAX_VALUE; the check proves
        // the pick took effect before it is undone.
        assertTrue(player.trackSelectionParameters.maxVideoHeight < Int.MAX_VALUE)
        client.selectVideoQuality(client.selectableVideoQualities.first { it.isAuto })
        ShadowLooper.idleMainLooper()

        // Auto must lift the cap back to Int.MAX_VALUE and leave no video-type override behind.
        assertEquals(Int.MAX_VALUE, player.trackSelectionParameters.maxVideoHeight)
        assertTrue(player.trackSelectionParameters.overrides.values.none { it.type == C.TRACK_TYPE_VIDEO })

        // The next video starts in auto quality.
        player.setMediaItem(playOptions("b").toMediaItem("b"))
        player.prepare()
        // size > 1 means the second started-quality event, the one for video "b", has arrived.
        idleUntil { started.size > 1 }
        assertTrue(started.last().newQuality.isAuto)
        // Release the player before cancelling the scope that collects its events.
        player.release()
        scope.cancel()
    }

    @Test
    fun subtitlesTheViewerTurnsOffStayOffForTheNextVideo() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val (provider, holder) = startPlayer(scope)
        val subtitles = mutableListOf<RenritecPlayerEvent.Subtitle>()
        holder.events.onEach { if (it is RenritecPlayerEvent.Subtitle) subtitles += it }.launchIn(scope)
        val player = provider.playerState.value.player!!
        val client = player.plugins.filterIsInstance<RenritecPlayerTrackSelectorPluginForClient>().single()

        // The viewer turns English on, then off again.
        val first = playOptions("s1", captions = true)
        // The holder is given the same options whose media item is set next, captions included.
        holder.setLastFetchedPlayOptions(first)
        player.setMediaItem(first.toMediaItem("s1"))
        player.prepare()
        // Waits until English is offered, because first { it.code == "en" } throws if it is not.
        idleUntil { subtitles.isNotEmpty() && client.selectableSubtitles.any { it.code == "en" } }
        client.selectSubtitles(client.selectableSubtitles.first { it.code == "en" })
        ShadowLooper.idleMainLooper()
        // Turning English on must show up as a text-type override.
        assertTrue(player.trackSelectionParameters.overrides.values.any { it.type == C.TRACK_TYPE_TEXT })
        // The entry flagged isSubtitlesDisableTrack stands for "off" in the client's list.
        client.selectSubtitles(client.selectableSubtitles.first { it.isSubtitlesDisableTrack })
        ShadowLooper.idleMainLooper()

        // The last event must be None, marked as the viewer's choice, for video "s1".
        assertEquals(RenritecPlayerEvent.Subtitle.None(isSelectedByUser = true, videoId = "s1"), subtitles.last())
        assertTrue(player.trackSelectionParameters.overrides.values.none { it.type == C.TRACK_TYPE_TEXT })
        // Off is kept as text being a disabled track type, not merely as the absence of an
        // override.
        assertTrue(C.TRACK_TYPE_TEXT in player.trackSelectionParameters.disabledTrackTypes)

        // The next video: the service starts it with subtitles off and tells the client so.
        val count = subtitles.size
        val next = playOptions("s2", captions = true)
        holder.setLastFetchedPlayOptions(next)
        player.setMediaItem(next.toMediaItem("s2"))
        player.prepare()
        idleUntil { subtitles.size > count }
        // For "s2" the None event has isSelectedByUser = false: the service applied the stored
        // choice itself.
        assertEquals(RenritecPlayerEvent.Subtitle.None(isSelectedByUser = false, videoId = "s2"), subtitles.last())
        player.release()
        scope.cancel()
    }
}
