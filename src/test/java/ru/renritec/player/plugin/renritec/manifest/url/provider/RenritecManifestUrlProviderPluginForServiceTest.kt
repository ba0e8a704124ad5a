/*
 * Serves one manifest from a local ApiServer, then builds the TV service and a player carrying the
 * manifest url plugin, whose network client comes from the app's Koin graph. The play options
 * point at the server's address for that manifest. After only setting the media item, without
 * preparing it, the test waits for the client half's manifest url flow to become non-null and
 * expects it to equal that address. The server starts when the test instance is constructed and
 * stops in tearDown, before Koin does.
 */
package ru.renritec.player.plugin.renritec.manifest.url.provider

import android.provider.Settings
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import apiserver.ApiServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import unnamed.appStartModule
import unnamed.tvServiceExecutorModule

/**
 * The manifest url plugin on the TV playback service, which hosts its service half: when a video becomes the current
 * item, the service loads the HLS manifest its play options name (from the API server stand-in's media) and tells the
 * client half its address.
 */
@RunWith(RobolectricTestRunner::class)
class RenritecManifestUrlProviderPluginForServiceTest {

    /**
     * The Robolectric application; its cache dir holds the served media directory.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Written during construction, before the server below starts. The test's expected address
     * ends with this file's path, media/v1/index.m3u8.
     */
    private val mediaDir = File(context.cacheDir, "media").apply {
        File(this, "v1").mkdirs()
        File(this, "v1/index.m3u8").writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
    }

    /**
     * An empty video list. start() returns the running server, whose baseUrl is used to build the
     * expected address.
     */
    private val server = ApiServer(Json.parseToJsonElement("""{"videos":[]}""").jsonObject, mediaDir = mediaDir).start()

    @After
    fun tearDown() {
        // runCatching makes sure a failing stop does not skip stopKoin.
        runCatching { server.stop() }
        stopKoin()
    }

    /**
     * Runs the main looper in 10 ms slices for up to 30 seconds and returns quietly on timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /**
     * The plugin is built from the graph's network client, so the manifest is fetched from the
     * local server over HTTP.
     */
    @Test
    fun theClientGetsTheLoadedManifestsAddress() {
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, getTvPlayerWatermarkerModule("key", 1L), tvServiceExecutorModule(context))
        }.koin
        // as TvPlayerModule (out of the build) makes it: over the start's network client
        val plugin = RenritecManifestUrlProviderPlugin(koin.get())
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The device id above is set before the service is created because the service's analytics
        // plugin reads it.
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Makes a bind to this component return this service's binder, so the provider connects to
        // the instance built here.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // The builder adds the manifest url plugin to the player that the provider makes.
        val provider = TvPlayerProvider(context, providerScope = scope, builder = { addPlugin(plugin) })
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        // single() fails if the player holds no client half of this plugin, or more than one.
        val client = player.plugins.filterIsInstance<RenritecManifestUrlProviderPluginForClient>().single()

        // The server's base url joined with the path of the manifest written above. It goes into
        // the play options and is also the value expected back.
        val manifest = "${server.baseUrl}media/v1/index.m3u8"
        val options = Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"v1",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"$manifest"},"captions":[],"stats":[]}""",
        )
        // No prepare: the test relies on the item becoming current to trigger the load and the
        // report to the client.
        player.setMediaItem(options.toMediaItem("v1"))
        // If the flow never fills within 30 seconds, the assertion below fails with null as the
        // actual value.
        idleUntil { client.currentManifestUrlAsStateFlow.value != null }

        assertEquals(manifest, client.currentManifestUrlAsStateFlow.value)
        // Release the player, cancel its scope, then destroy the service.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
